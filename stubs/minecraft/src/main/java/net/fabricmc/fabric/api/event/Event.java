// Stand-in for Fabric API: an event that callbacks register on and the game runs through.
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;

/**
 * Lacks Fabric's invoker(); callers loop over callbacks().
 */
public class Event<T> {
    private final List<T> callbacks = new ArrayList<>();

    public void register(T callback) {
        callbacks.add(callback);
    }

    public List<T> callbacks() {
        return callbacks;
    }
}
