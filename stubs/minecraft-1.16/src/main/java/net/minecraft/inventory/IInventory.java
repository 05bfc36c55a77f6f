// Stand-in for Minecraft 1.16's IInventory.
package net.minecraft.inventory;

import net.minecraft.item.ItemStack;

public interface IInventory {

    ItemStack getStack(int index);

}
