// Stand-in for Minecraft: the player's inventory screen, with the inventory menu's slot numbers.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.network.chat.Component;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;

public class InventoryScreen extends AbstractContainerScreen<AbstractContainerMenu> {
    public InventoryScreen(Inventory inventory) {
        super(new AbstractContainerMenu(), Component.literal("inventory"), 166);
        SimpleContainer crafting = new SimpleContainer(5);
        menu.addSlot(new Slot(crafting, 0, 154, 28));
        for (int i = 1; i < 5; i++)
            menu.addSlot(new Slot(crafting, i, 98 + (i - 1) % 2 * 18, 18 + (i - 1) / 2 * 18));
        for (int i = 0; i < 4; i++)
            menu.addSlot(new Slot(inventory, 39 - i, 8, 8 + i * 18));
        for (int i = 9; i < 36; i++)
            menu.addSlot(new Slot(inventory, i, 8 + i % 9 * 18, 84 + (i - 9) / 9 * 18));
        for (int i = 0; i < 9; i++)
            menu.addSlot(new Slot(inventory, i, 8 + i * 18, 142));
        menu.addSlot(new Slot(inventory, 40, 77, 62));
    }
}
