// Stand-in for Minecraft 1.16's ItemStack.
package net.minecraft.item;

public class ItemStack {

    public static final ItemStack EMPTY = new ItemStack("air", 0);

    public final String item;
    public final int count;

    public ItemStack(String item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean func_190926_b() {
        // Ignores the item, where the game also treats air as empty.
        return this == EMPTY || count <= 0;
    }

}
