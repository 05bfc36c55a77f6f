// Stand-in for Forge's event bus: a group of buses, one an event type, such as a mod's.
package net.minecraftforge.eventbus.api.bus;

import java.util.HashMap;
import java.util.Map;

public class BusGroup {
    private final Map<Class<?>, EventBus<?>> buses = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T> EventBus<T> bus(Class<T> type) {
        return (EventBus<T>) buses.computeIfAbsent(type, t -> new EventBus<>());
    }
}
