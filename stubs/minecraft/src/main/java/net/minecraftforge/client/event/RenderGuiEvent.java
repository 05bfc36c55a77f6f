// Stand-in for Forge: drawing the HUD.
package net.minecraftforge.client.event;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraftforge.eventbus.api.bus.EventBus;

public class RenderGuiEvent {
    public static class Post extends RenderGuiEvent {
        public static final EventBus<Post> BUS = new EventBus<>();
        private final GuiGraphicsExtractor graphics;

        /**
         * Only graphics here; Forge's also gives the partial tick.
         */
        public Post(GuiGraphicsExtractor graphics) {
            this.graphics = graphics;
        }

        public GuiGraphicsExtractor getGuiGraphics() {
            return graphics;
        }
    }
}
