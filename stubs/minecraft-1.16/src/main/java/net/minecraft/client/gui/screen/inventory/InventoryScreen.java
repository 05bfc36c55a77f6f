// Stand-in for Minecraft 1.16's InventoryScreen.
package net.minecraft.client.gui.screen.inventory;

import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.util.text.StringTextComponent;

public class InventoryScreen extends ContainerScreen {

    public InventoryScreen(PlayerInventory inventory) {
        // No crafting slots, unlike the real inventory screen.
        super(new StringTextComponent("inventory"), 166);
        for (int i = 0; i < 4; i++)
            addSlot(inventory, 39 - i, 8, 8 + i * 18);
        addPlayerSlots(inventory, 84);
        addSlot(inventory, 40, 77, 62);
    }

}
