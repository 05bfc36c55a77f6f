// Stand-in for Minecraft 1.16's ClientWorld.
package net.minecraft.client.world;

public class ClientWorld {
}
