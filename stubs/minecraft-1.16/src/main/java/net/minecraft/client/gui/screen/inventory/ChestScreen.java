// Stand-in for Minecraft 1.16's ChestScreen.
package net.minecraft.client.gui.screen.inventory;

import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.inventory.IInventory;
import net.minecraft.util.text.StringTextComponent;

public class ChestScreen extends ContainerScreen {

    public ChestScreen(PlayerInventory inventory, IInventory chest) {
        // Always 27 slots; real chest screens follow their container.
        super(new StringTextComponent("chest"), 168);
        for (int i = 0; i < 27; i++)
            addSlot(chest, i, 8 + i % 9 * 18, 18 + i / 9 * 18);
        addPlayerSlots(inventory, 85);
    }

}
