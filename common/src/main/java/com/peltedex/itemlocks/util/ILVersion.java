package com.peltedex.itemlocks.util;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;

/**
 * The version list: one version a line as "VERSION MODE", MODE one of latest, supported,
 * unsupported.
 */
public class ILVersion {

    private static Map<String, ILVersionMode> versions = new LinkedHashMap<>();

    public static void parseVersionsFromILVersionFormat(String text) {
        Map<String, ILVersionMode> parsed = new LinkedHashMap<>();
        // Lines that do not split into exactly two words are skipped, blank lines included.
        for (String line : text.split("\n")) {
            String[] words = line.trim().split("\\s+");
            // A second word that names no mode makes valueOf throw IllegalArgumentException before
            // the assignment below, so the previous list stays.
            if (words.length == 2)
                parsed.put(words[0], ILVersionMode.valueOf(words[1].toUpperCase(Locale.ROOT)));
        }
        // The list is replaced as a whole, and only after every line has parsed.
        versions = parsed;
    }

    /**
     * The mode listed for the version, UNSUPPORTED for one the list leaves out, and UNKNOWN while
     * the list is empty.
     */
    public static ILVersionMode getModeFromVersion(Version version) {
        if (versions.isEmpty())
            return ILVersionMode.UNKNOWN;
        return versions.getOrDefault(version.getVersion(), ILVersionMode.UNSUPPORTED);
    }

    public static Optional<Version> getLatest() {
        // The map keeps line order, so when several lines say latest the first one wins.
        return versions.entrySet().stream()
                .filter(entry -> entry.getValue() == ILVersionMode.LATEST)
                .map(entry -> new Version(entry.getKey()))
                .findFirst();
    }
}
