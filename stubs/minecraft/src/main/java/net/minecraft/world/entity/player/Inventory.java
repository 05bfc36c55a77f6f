// Stand-in for Minecraft: the player's inventory, 0-8 hotbar, 9-35 main, 36-39 armour, 40 offhand.
package net.minecraft.world.entity.player;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

public class Inventory extends SimpleContainer {
    private int selected;

    public Inventory() {
        super(41);
    }

    public int getSelectedSlot() {
        return selected;
    }

    /**
     * Unchecked here; Minecraft throws for a non-hotbar slot.
     */
    public void setSelectedSlot(int selected) {
        this.selected = selected;
    }

    public ItemStack getSelectedItem() {
        return getItem(selected);
    }
}
