/*
 * Static wrappers over one log4j logger named after the mod. Each builds its message with
 * String.format before passing it on, so the formatting happens even when the level is off.
 * exception logs the throwable's text along with its stack trace.
 */
package com.peltedex.itemlocks;

import org.apache.logging.log4j.LogManager;

/**
 * The mod's log. Messages go through String.format, so a literal % must be written as %%.
 */
public class Logger {

    private static final org.apache.logging.log4j.Logger LOGGER = LogManager.getLogger(ItemLocks.MOD_NAME);

    public static void info(String format, Object... args) {
        LOGGER.info(String.format(format, args));
    }

    public static void warn(String format, Object... args) {
        LOGGER.warn(String.format(format, args));
    }

    public static void error(String format, Object... args) {
        LOGGER.error(String.format(format, args));
    }

    public static void debug(String format, Object... args) {
        LOGGER.debug(String.format(format, args));
    }

    public static void exception(Throwable throwable) {
        LOGGER.error(throwable.toString(), throwable);
    }
}
