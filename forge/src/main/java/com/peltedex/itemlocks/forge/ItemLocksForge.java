/*
 * Wires the mod into Forge at construction: it makes the config folder, registers key mappings on
 * the mod bus and hooks game events to one LockManager. Screen mouse and key input go to that
 * manager, container screens and the hotbar get lock drawing after they render, locks load on
 * login and unload on logout, and the update check starts at login and is polled after each client
 * tick.
 */
package com.peltedex.itemlocks.forge;

import com.mojang.blaze3d.platform.InputConstants;
import com.peltedex.itemlocks.ItemLocks;
import com.peltedex.itemlocks.client.LockManager;
import com.peltedex.itemlocks.client.data.LockService;
import com.peltedex.itemlocks.client.input.KeyBindings;
import com.peltedex.itemlocks.client.render.RenderContainer;
import com.peltedex.itemlocks.client.update.UpdateManager;
import com.peltedex.itemlocks.common.KeyboardEvent;
import com.peltedex.itemlocks.common.MouseEvent;
import com.peltedex.itemlocks.proxy.Components;
import com.peltedex.itemlocks.util.Core;

import java.io.File;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLPaths;

/**
 * The Forge start: joins the mod to the game through Forge's events.
 */
@Mod(ItemLocks.MOD_ID)
public class ItemLocksForge {

    public ItemLocksForge(FMLJavaModLoadingContext context) {
        ItemLocks.modFolder = new File(FMLPaths.CONFIGDIR.get().toFile(), ItemLocks.MOD_NAME);
        ItemLocks.modFolder.mkdirs();

        // init runs now; registration waits until the mod bus fires its key mapping event.
        KeyBindings.init();
        RegisterKeyMappingsEvent.getBus(context.getModBusGroup()).addListener(event -> KeyBindings.register(event::register));

        // One manager serves every listener below, so each of them works on the same object.
        LockManager manager = new LockManager();
        Components.register(manager);

        // Locks are loaded before the manager sees the new connection, and the update check runs
        // on its own thread so login does not wait for it.
        ClientPlayerNetworkEvent.LoggingIn.BUS.addListener(event -> {
            LockService.load();
            manager.onNetworkEstablished(event.getConnection());
            UpdateManager.UPDATE_MANAGER.checkAndNotifyAsync();
        });
        ClientPlayerNetworkEvent.LoggingOut.BUS.addListener(event -> LockService.unload());

        // Pre events reach the manager before the screen handles the input.
        ScreenEvent.MouseButtonPressed.Pre.BUS.addListener(event -> manager.mouseEvent(new MouseEvent(MouseEvent.EMouseAction.PRESS, event.getButton())));
        ScreenEvent.MouseButtonReleased.Pre.BUS.addListener(event -> manager.mouseEvent(new MouseEvent(MouseEvent.EMouseAction.RELEASE, event.getButton())));
        ScreenEvent.KeyPressed.Pre.BUS.addListener(event -> manager.keyboardEvent(new KeyboardEvent(InputConstants.getKey(event.getKeyCode(), event.getScanCode()))));
        ScreenEvent.Render.Post.BUS.addListener(event -> {
            if (event.getScreen() instanceof AbstractContainerScreen<?> container)
                RenderContainer.drawScreen(container, event.getGuiGraphics());
        });
        RenderGuiEvent.Post.BUS.addListener(event -> {
            if (!Core.isHudHidden())
                RenderContainer.drawHotbar(event.getGuiGraphics(), manager);
        });

        // A forbidden drop's clicks are used up before the game handles the drop key.
        TickEvent.ClientTickEvent.Pre.BUS.addListener(event -> {
            // The empty body drains every queued drop click in one pass, but only in a world while
            // dropping is forbidden.
            while (Core.isWorld() && KeyBindings.isDropForbidden() && Core.mc().options.keyDrop.consumeClick()) {
            }
        });
        TickEvent.ClientTickEvent.Post.BUS.addListener(event -> UpdateManager.queryOutdated());
    }
}
