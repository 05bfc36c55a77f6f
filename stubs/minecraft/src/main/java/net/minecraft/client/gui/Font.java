// Stand-in for Minecraft: the game font.
package net.minecraft.client.gui;

public class Font {
    public final int lineHeight = 9;
}
