// Stand-in for Minecraft: a chest screen, 27 chest slots and then the player's 36.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;

public class ContainerScreen extends AbstractContainerScreen<AbstractContainerMenu> {
    public ContainerScreen(Inventory inventory, Container chest) {
        super(new AbstractContainerMenu(), Component.literal("chest"), 168);
        for (int i = 0; i < 27; i++)
            menu.addSlot(new Slot(chest, i, 8 + i % 9 * 18, 18 + i / 9 * 18));
        for (int i = 9; i < 36; i++)
            menu.addSlot(new Slot(inventory, i, 8 + i % 9 * 18, 85 + (i - 9) / 9 * 18));
        for (int i = 0; i < 9; i++)
            menu.addSlot(new Slot(inventory, i, 8 + i * 18, 143));
    }
}
