// Stand-in for Forge's GuiContainerEvent (1.16).
package net.minecraftforge.client.event;

import net.minecraft.client.gui.screen.inventory.ContainerScreen;
import net.minecraftforge.eventbus.api.Event;

public class GuiContainerEvent extends Event {

    private final ContainerScreen screen;

    public GuiContainerEvent(ContainerScreen screen) {
        this.screen = screen;
    }

    public ContainerScreen getGuiContainer() {
        return screen;
    }

    public static class DrawForeground extends GuiContainerEvent {

        /**
         * Carries no matrix stack or mouse position, unlike Forge.
         */
        public DrawForeground(ContainerScreen screen) {
            super(screen);
        }

    }

}
