// Stand-in for Forge's ModLoadingContext (1.16).
package net.minecraftforge.fml;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {

    private static ModLoadingContext current;

    private final Map<ExtensionPoint<?>, Supplier<?>> extensions = new HashMap<>();

    protected ModLoadingContext() {
        // get() returns the context built last, while Forge keeps one context per thread.
        current = this;
    }

    public static ModLoadingContext get() {
        return current;
    }

    // The spec keeps its values in memory; the stand-in writes no config file.
    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
    }

    public <T> void registerExtensionPoint(ExtensionPoint<T> point, Supplier<T> extension) {
        extensions.put(point, extension);
    }

    @SuppressWarnings("unchecked")
    public <T> Supplier<T> getExtensionPoint(ExtensionPoint<T> point) {
        return (Supplier<T>) extensions.get(point);
    }

}
