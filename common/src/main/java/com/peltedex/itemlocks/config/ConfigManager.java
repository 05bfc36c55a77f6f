/*
 * get loads once under the class lock and then hands every caller the same mutable Config, so
 * changes to its fields are seen everywhere but never written back by this class.
 */
package com.peltedex.itemlocks.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.peltedex.itemlocks.ItemLocks;
import com.peltedex.itemlocks.Logger;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The settings in config.json of the mod folder, read once on first use. A missing file is written
 * with the defaults.
 */
public class ConfigManager {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private static Config config;

    public static synchronized Config get() {
        if (config == null)
            config = load(new File(ItemLocks.modFolder, "config.json"));
        return config;
    }

    private static Config load(File file) {
        Config defaults = new Config();
        if (file.exists()) {
            try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
                // Keys missing from the file keep their field defaults, because Gson creates
                // Config through its no-argument constructor.
                return GSON.fromJson(reader, Config.class);
            } catch (IOException e) {
                Logger.exception(e);
                // An unreadable file falls back to the defaults and is left as it is.
                return defaults;
            }
        }

        try (Writer writer = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
            GSON.toJson(defaults, writer);
        } catch (IOException e) {
            // A failed write is only logged; the defaults are still used for this run.
            Logger.exception(e);
        }
        return defaults;
    }

    public static class Config {
        public boolean bypassHeld = false;
        public boolean bypassAll = false;
        public boolean bypassOffhand = false;
        public boolean notifyChat = true;
        public boolean hotbarVisible = true;
    }
}
