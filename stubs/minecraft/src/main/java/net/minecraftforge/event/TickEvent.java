// Stand-in for Forge: the start and end of a client tick.
package net.minecraftforge.event;

import net.minecraftforge.eventbus.api.bus.EventBus;

public class TickEvent {
    public static class ClientTickEvent extends TickEvent {
        public static class Pre extends ClientTickEvent {
            public static final EventBus<Pre> BUS = new EventBus<>();
        }

        public static class Post extends ClientTickEvent {
            public static final EventBus<Post> BUS = new EventBus<>();
        }
    }
}
