// Stand-in for Minecraft: a screen showing a menu's slots, centred in the window.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    protected final T menu;
    private final int imageWidth = 176;
    private final int imageHeight;
    private final int leftPos;
    private final int topPos;
    private Slot hoveredSlot;

    protected AbstractContainerScreen(T menu, Component title, int imageHeight) {
        super(title);
        this.menu = menu;
        this.imageHeight = imageHeight;
        // Fixed at construction, (320-176)/2 = 72; Minecraft recomputes it on init.
        this.leftPos = (Minecraft.getInstance().getWindow().getGuiScaledWidth() - imageWidth) / 2;
        this.topPos = (Minecraft.getInstance().getWindow().getGuiScaledHeight() - imageHeight) / 2;
    }

    public T getMenu() {
        return menu;
    }

    /**
     * Puts the mouse over the given slot, or over none.
     */
    public void hover(Slot slot) {
        this.hoveredSlot = slot;
    }
}
