// Stand-in for Forge's MinecraftForge (1.16).
package net.minecraftforge.common;

import net.minecraftforge.eventbus.EventBus;

public class MinecraftForge {

    public static final EventBus EVENT_BUS = new EventBus();

}
