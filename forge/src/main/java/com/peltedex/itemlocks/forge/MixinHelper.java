package com.peltedex.itemlocks.forge;

/**
 * The Forge build reads the game's private state with the same accessors as the Fabric build.
 */
public class MixinHelper extends com.peltedex.itemlocks.fabric.MixinHelper {
}
