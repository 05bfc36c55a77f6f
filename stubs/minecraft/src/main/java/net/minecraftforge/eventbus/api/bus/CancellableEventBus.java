// Stand-in for Forge's event bus: the listeners of a cancellable event type; a listener cancels by returning true.
package net.minecraftforge.eventbus.api.bus;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class CancellableEventBus<T> {
    private final List<Predicate<T>> listeners = new ArrayList<>();

    public void addListener(Predicate<T> listener) {
        listeners.add(listener);
    }

    /**
     * Returns whether a listener cancelled the event.
     */
    public boolean post(T event) {
        for (Predicate<T> listener : listeners) {
            if (listener.test(event))
                return true;
        }
        return false;
    }
}
