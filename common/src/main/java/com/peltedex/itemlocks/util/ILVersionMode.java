package com.peltedex.itemlocks.util;

/**
 * How the version list marks a version. UNKNOWN is given when no list could be read.
 */
public enum ILVersionMode {
    LATEST("Latest"),
    SUPPORTED("Supported"),
    UNSUPPORTED("Unsupported"),
    UNKNOWN("Unknown");

    private final String name;

    ILVersionMode(String name) {
        this.name = name;
    }

    /**
     * UNKNOWN does not count as unsupported, so an empty list never marks the version outdated.
     */
    public boolean isUnsupported() {
        return this == UNSUPPORTED;
    }

    public String getName() {
        return name;
    }
}
