// Stand-in for Minecraft 1.16's TextFormatting.
package net.minecraft.util.text;

/**
 * Only four of the game's colours.
 */
public enum TextFormatting {

    DARK_GREEN(0x00AA00), DARK_RED(0xAA0000), GREEN(0x55FF55), WHITE(0xFFFFFF);

    private final int color;

    TextFormatting(int color) {
        this.color = color;
    }

    public Integer func_211163_e() {
        return color;
    }

}
