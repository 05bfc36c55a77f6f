// Stand-in for Minecraft: a stack of one item.
package net.minecraft.world.item;

public record ItemStack(String item, int count) {
    public static final ItemStack EMPTY = new ItemStack("air", 0);

    /**
     * Only the count decides here; in Minecraft, air is also empty.
     */
    public boolean isEmpty() {
        return count <= 0;
    }
}
