// Stand-in for Forge: the mod bus event on which mods add their key mappings.
package net.minecraftforge.client.event;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.eventbus.api.bus.EventBus;

public class RegisterKeyMappingsEvent {
    public static EventBus<RegisterKeyMappingsEvent> getBus(BusGroup modBusGroup) {
        return modBusGroup.bus(RegisterKeyMappingsEvent.class);
    }

    public void register(KeyMapping mapping) {
        Minecraft.getInstance().options.addKeyMapping(mapping);
    }
}
