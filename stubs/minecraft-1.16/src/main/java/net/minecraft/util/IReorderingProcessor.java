// Stand-in for Minecraft 1.16's IReorderingProcessor.
package net.minecraft.util;

public interface IReorderingProcessor {

    String text();

}
