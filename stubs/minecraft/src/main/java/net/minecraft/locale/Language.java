// Stand-in for Minecraft's Language: the texts of the loaded mods' en_us language files, by translation key.
package net.minecraft.locale;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class Language {
    private static final Map<String, String> TEXTS = new HashMap<>();

    /** Loads assets/MOD_ID/lang/en_us.json from the mod's jar, where it has one. */
    public static void load(String modId) throws IOException {
        URL file = Language.class.getClassLoader().getResource("assets/" + modId + "/lang/en_us.json");
        if (file == null)
            return;
        try (Reader reader = new InputStreamReader(file.openStream(), StandardCharsets.UTF_8)) {
            JsonParser.parseReader(reader).getAsJsonObject().entrySet().forEach(e -> TEXTS.put(e.getKey(), e.getValue().getAsString()));
        }
    }

    /** The text of the key, or the key itself when no loaded language has it. */
    public static String getOrDefault(String key) {
        return TEXTS.getOrDefault(key, key);
    }
}
