// Stand-in for Minecraft: a text colour.
package net.minecraft.network.chat;

public record TextColor(int getValue) {
    public static final TextColor GREEN = new TextColor(0x55FF55);
}
