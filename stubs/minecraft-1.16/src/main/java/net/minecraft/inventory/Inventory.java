// Stand-in for Minecraft 1.16's Inventory.
package net.minecraft.inventory;

import java.util.Collections;
import java.util.List;

import net.minecraft.item.ItemStack;

public class Inventory implements IInventory {

    private final List<ItemStack> stacks;

    public Inventory(int size) {
        // Stays empty; the game's inventory can be filled.
        this.stacks = Collections.nCopies(size, ItemStack.EMPTY);
    }

    @Override
    public ItemStack getStack(int index) {
        return stacks.get(index);
    }

}
