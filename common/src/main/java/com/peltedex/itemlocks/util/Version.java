package com.peltedex.itemlocks.util;

/**
 * A dotted version string such as 1.3.13.
 */
public class Version {

    private final String version;

    /**
     * Kept exactly as given. The version list matches it as a plain string.
     */
    public Version(String version) {
        this.version = version;
    }

    public String getVersion() {
        return version;
    }
}
