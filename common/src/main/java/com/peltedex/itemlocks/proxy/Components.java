package com.peltedex.itemlocks.proxy;

import java.util.HashMap;
import java.util.Map;

/**
 * The components a start registers, found by their class.
 */
public class Components {

    private static final Map<Class<?>, Object> COMPONENTS = new HashMap<>();

    public static void register(Object component) {
        // Keyed by the exact runtime class, so a second instance of the same class replaces the
        // first.
        COMPONENTS.put(component.getClass(), component);
    }

    public static <T> T getComponent(Class<T> clazz) {
        // The class asked for must be the registered class itself, not a supertype. An
        // unregistered class gives null.
        return clazz.cast(COMPONENTS.get(clazz));
    }
}
