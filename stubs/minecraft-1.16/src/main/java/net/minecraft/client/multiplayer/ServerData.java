// Stand-in for Minecraft 1.16's ServerData.
package net.minecraft.client.multiplayer;

public class ServerData {

    public final String field_78845_b;

    public ServerData(String address) {
        this.field_78845_b = address;
    }

}
