// Stand-in for Forge's RenderGameOverlayEvent (1.16).
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public class RenderGameOverlayEvent extends Event {

    private final ElementType type;

    public RenderGameOverlayEvent(ElementType type) {
        this.type = type;
    }

    public ElementType getType() {
        return type;
    }

    public enum ElementType {
        /**
         * Only four of Forge's element types exist here.
         */
        ALL, HOTBAR, EXPERIENCE, JUMPBAR
    }

    public static class Post extends RenderGameOverlayEvent {

        public Post(ElementType type) {
            super(type);
        }

    }

}
