// Stand-in for Minecraft 1.16's IntegratedServer.
package net.minecraft.server.integrated;

import net.minecraft.world.storage.IServerConfiguration;

public class IntegratedServer {

    private final String worldName;

    public IntegratedServer(String worldName) {
        this.worldName = worldName;
    }

    public IServerConfiguration func_240793_aU_() {
        return () -> worldName;
    }

}
