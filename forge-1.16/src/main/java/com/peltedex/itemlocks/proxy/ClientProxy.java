/*
 * Forge client wiring: registerEvents creates the LockManager, stores it in a static class-keyed
 * map, and puts the manager, RenderContainer's static handlers and this proxy on the Forge event
 * bus. The proxy's own handlers swap the lock repository at login and logout and open the config
 * screen from a tick.
 */
package com.peltedex.itemlocks.proxy;

import com.peltedex.itemlocks.config.gui.LocksConfigGui;
import com.peltedex.itemlocks.logic.LockManager;
import com.peltedex.itemlocks.logic.data.LockRepository;
import com.peltedex.itemlocks.logic.data.LockService;
import com.peltedex.itemlocks.logic.input.KeyBindings;
import com.peltedex.itemlocks.logic.render.RenderContainer;
import com.peltedex.itemlocks.util.Core;

import java.util.HashMap;
import java.util.Map;

import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class ClientProxy {

    /**
     * Static, so getComponent works without a proxy; before registerEvents runs the map is empty
     * and getComponent returns null.
     */
    private static final Map<Class<?>, Object> components = new HashMap<>();

    public void registerEvents() {
        LockManager manager = new LockManager();
        components.put(LockManager.class, manager);

        MinecraftForge.EVENT_BUS.register(manager);
        MinecraftForge.EVENT_BUS.register(RenderContainer.class);
        MinecraftForge.EVENT_BUS.register(this);
    }

    public static <T> T getComponent(Class<T> type) {
        return type.cast(components.get(type));
    }

    @SubscribeEvent
    public void onLoggedIn(ClientPlayerNetworkEvent.LoggedInEvent event) {
        LockService.setLockRepository(LockRepository.findRepository());
    }

    @SubscribeEvent
    public void onLoggedOut(ClientPlayerNetworkEvent.LoggedOutEvent event) {
        // Logging out restores NULL, the value LockService starts with.
        LockService.setLockRepository(LockRepository.NULL);
    }

    /**
     * ClientTickEvent fires in both tick phases and the phase isn't checked, so this check runs
     * twice per tick.
     */
    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
        // The options key opens the config screen only in game, with no screen open.
        if (Core.isPlayer() && Core.isWorld() && !Core.isScreen() && KeyBindings.isOptions()) {
            Core.mc().func_147108_a(new LocksConfigGui());
        }
    }

}
