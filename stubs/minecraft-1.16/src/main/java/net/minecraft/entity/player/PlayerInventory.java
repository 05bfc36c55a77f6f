// Stand-in for Minecraft 1.16's PlayerInventory: 0-8 hotbar, 9-35 main, 36-39 armour, 40 offhand, and the stack on the cursor.
package net.minecraft.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;

public class PlayerInventory implements IInventory {

    public final List<ItemStack> field_70462_a = new ArrayList<>(Collections.nCopies(36, ItemStack.EMPTY));
    private final List<ItemStack> armorAndOffhand = new ArrayList<>(Collections.nCopies(5, ItemStack.EMPTY));
    public int field_70461_c;
    public ItemStack carried = ItemStack.EMPTY;

    public ItemStack func_70445_o() {
        return carried;
    }

    public ItemStack func_70448_g() {
        // No hotbar check: an index of 9-35 returns a main slot, where the game returns EMPTY.
        return field_70462_a.get(field_70461_c);
    }

    @Override
    public ItemStack getStack(int index) {
        return index < 36 ? field_70462_a.get(index) : armorAndOffhand.get(index - 36);
    }

    public void setStack(int index, ItemStack stack) {
        if (index < 36)
            field_70462_a.set(index, stack);
        else
            armorAndOffhand.set(index - 36, stack);
    }

}
