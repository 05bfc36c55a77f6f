// Stand-in for Forge's FMLJavaModLoadingContext (1.16).
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.ModLoadingContext;

public class FMLJavaModLoadingContext extends ModLoadingContext {

    /**
     * Each context makes its own bus, while Forge takes the mod container's bus.
     */
    private final EventBus modEventBus = new EventBus();

    public static FMLJavaModLoadingContext get() {
        return (FMLJavaModLoadingContext) ModLoadingContext.get();
    }

    public EventBus getModEventBus() {
        return modEventBus;
    }

}
