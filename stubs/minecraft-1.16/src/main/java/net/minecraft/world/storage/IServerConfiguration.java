// Stand-in for Minecraft 1.16's IServerConfiguration.
package net.minecraft.world.storage;

public interface IServerConfiguration {

    String func_76065_j();

}
