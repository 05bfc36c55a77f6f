// Stand-in for Forge's TickEvent (1.16).
package net.minecraftforge.event;

import net.minecraftforge.eventbus.api.Event;

public class TickEvent extends Event {

    /**
     * No phase, where Forge posts START and END.
     */
    public static class ClientTickEvent extends TickEvent {
    }

}
