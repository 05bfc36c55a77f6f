// Stand-in for Minecraft 1.16's AbstractGui.
package net.minecraft.client.gui;

public class AbstractGui {
}
