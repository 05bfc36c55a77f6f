// Stand-in for Minecraft: the connection to a world or server; packets go out through its netty channel.
package net.minecraft.network;

import io.netty.channel.Channel;

public class Connection {
    private final Channel channel;

    public Connection(Channel channel) {
        this.channel = channel;
    }

    /**
     * Writes straight to the channel; Minecraft queues packets while unconnected.
     */
    public void send(Object packet) {
        channel.writeAndFlush(packet);
    }
}
