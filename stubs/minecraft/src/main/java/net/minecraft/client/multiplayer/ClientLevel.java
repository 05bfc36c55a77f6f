// Stand-in for Minecraft: the world the client is in.
package net.minecraft.client.multiplayer;

public class ClientLevel {
}
