// Stand-in for Mixin: a Java agent that, as the game's classes load, makes each target class implement
// the @Accessor interfaces that the mods' mixin configs list, answering their getters from the named fields.
package org.spongepowered.asm.launch;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.InsnNode;
import org.objectweb.asm.tree.FieldInsnNode;
import org.objectweb.asm.tree.MethodNode;
import org.objectweb.asm.tree.VarInsnNode;

public class MixinAgent {
    private static final String MIXIN = "Lorg/spongepowered/asm/mixin/Mixin;";
    private static final String ACCESSOR = "Lorg/spongepowered/asm/mixin/gen/Accessor;";
    private static final Pattern TOML_CONFIG = Pattern.compile("(?m)^\\s*config\\s*=\\s*\"([^\"]+)\"");

    public static void premain(String args, Instrumentation instrumentation) throws IOException {
        agentmain(args, instrumentation);
    }

    public static void agentmain(String args, Instrumentation instrumentation) throws IOException {
        ClassLoader loader = ClassLoader.getSystemClassLoader();
        // target class -> the accessor interfaces it gets
        Map<String, List<ClassNode>> accessors = new HashMap<>();
        for (String config : configs(loader)) {
            JsonObject json = JsonParser.parseString(text(loader.getResource(config))).getAsJsonObject();
            String pkg = json.get("package").getAsString().replace('.', '/');
            for (JsonElement name : json.getAsJsonArray("client")) {
                ClassNode accessor = node(read(loader.getResource(pkg + "/" + name.getAsString() + ".class")));
                for (Object target : (List<?>) value(accessor.invisibleAnnotations, MIXIN))
                    accessors.computeIfAbsent(((Type) target).getInternalName(), t -> new ArrayList<>()).add(accessor);
            }
        }
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader classLoader, String className, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                List<ClassNode> list = accessors.get(className);
                return list == null ? null : apply(bytes, list);
            }
        });
    }

    private static List<String> configs(ClassLoader loader) throws IOException {
        List<String> configs = new ArrayList<>();
        for (URL url : Collections.list(loader.getResources("fabric.mod.json"))) {
            JsonElement mixins = JsonParser.parseString(text(url)).getAsJsonObject().get("mixins");
            if (mixins != null)
                mixins.getAsJsonArray().forEach(config -> configs.add(config.getAsString()));
        }
        for (URL url : Collections.list(loader.getResources("META-INF/mods.toml"))) {
            Matcher matcher = TOML_CONFIG.matcher(text(url));
            while (matcher.find())
                configs.add(matcher.group(1));
        }
        return configs;
    }

    private static byte[] apply(byte[] bytes, List<ClassNode> accessors) {
        ClassNode target = node(bytes);
        for (ClassNode accessor : accessors) {
            target.interfaces.add(accessor.name);
            for (MethodNode method : accessor.methods) {
                String field = (String) value(method.invisibleAnnotations, ACCESSOR);
                if (field == null)
                    continue;
                Type type = Type.getReturnType(method.desc);
                // Always an instance getter reading the named field; Mixin also generates setters
                // for a void method taking one argument, and static accessors for static fields.
                MethodNode getter = new MethodNode(Opcodes.ACC_PUBLIC, method.name, method.desc, null, null);
                getter.instructions.add(new VarInsnNode(Opcodes.ALOAD, 0));
                getter.instructions.add(new FieldInsnNode(Opcodes.GETFIELD, target.name, field, type.getDescriptor()));
                getter.instructions.add(new InsnNode(type.getOpcode(Opcodes.IRETURN)));
                target.methods.add(getter);
            }
        }
        ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS);
        target.accept(writer);
        return writer.toByteArray();
    }

    private static Object value(List<AnnotationNode> annotations, String desc) {
        if (annotations != null) {
            for (AnnotationNode annotation : annotations) {
                if (annotation.desc.equals(desc))
                    return annotation.values.get(1);
            }
        }
        return null;
    }

    private static ClassNode node(byte[] bytes) {
        ClassNode node = new ClassNode();
        new ClassReader(bytes).accept(node, 0);
        return node;
    }

    private static String text(URL url) throws IOException {
        return new String(read(url), StandardCharsets.UTF_8);
    }

    private static byte[] read(URL url) throws IOException {
        try (InputStream in = url.openStream()) {
            return in.readAllBytes();
        }
    }
}
