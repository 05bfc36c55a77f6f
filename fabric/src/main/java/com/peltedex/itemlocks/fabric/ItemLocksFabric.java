/*
 * Client start for the Fabric build: it creates the mod's config folder, sets up the key mappings
 * and one LockManager, then wires that manager into Fabric's events. Joining a world or server
 * loads the lock data, gives the connection to the manager and starts an update check, and
 * disconnecting unloads the data. Every screen gets mouse and key listeners that ask the manager,
 * and container screens and the HUD draw lock icons. Each tick first drains forbidden drop clicks,
 * then polls the update state.
 */
package com.peltedex.itemlocks.fabric;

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

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenKeyboardEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenMouseEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;

/**
 * The Fabric start, named in fabric.mod.json: joins the mod to the game through Fabric's events.
 */
public class ItemLocksFabric implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        ItemLocks.modFolder = new File(FabricLoader.getInstance().getConfigDir().toFile(), ItemLocks.MOD_NAME);
        // mkdirs also creates missing parent folders and just returns false when the folder
        // already exists, so repeated starts are harmless.
        ItemLocks.modFolder.mkdirs();

        KeyBindings.init();
        KeyBindings.register();

        LockManager manager = new LockManager();
        // Every listener below closes over this one manager, and registering it in Components lets
        // code that looks it up by class reach the same instance.
        Components.register(manager);

        ClientPlayConnectionEvents.JOIN.register((handler, client) -> {
            LockService.load();
            manager.onNetworkEstablished(handler.getConnection());
            UpdateManager.UPDATE_MANAGER.checkAndNotifyAsync();
        });
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> LockService.unload());

        ScreenEvents.AFTER_INIT.register((client, screen, width, height) -> {
            // The manager answers true for an event it takes, and the negation turns that into
            // false for Fabric's allow check, so the screen never gets the event; for example, a
            // click on a locked slot is swallowed, while an unhandled click gives false, becomes
            // true and passes.
            ScreenMouseEvents.allowMouseClick(screen).register((s, x, y, button) -> !manager.mouseEvent(new MouseEvent(MouseEvent.EMouseAction.PRESS, button)));
            ScreenMouseEvents.allowMouseRelease(screen).register((s, x, y, button) -> !manager.mouseEvent(new MouseEvent(MouseEvent.EMouseAction.RELEASE, button)));
            ScreenKeyboardEvents.allowKeyPress(screen).register((s, key, scancode, modifiers) -> !manager.keyboardEvent(new KeyboardEvent(InputConstants.getKey(key, scancode))));
            // Only container screens get an icon pass, and it runs after the screen itself has
            // drawn.
            if (screen instanceof AbstractContainerScreen<?> container)
                ScreenEvents.afterRender(screen).register((s, graphics, mouseX, mouseY, delta) -> RenderContainer.drawScreen(container, graphics));
        });
        HudRenderCallback.EVENT.register((graphics, delta) -> {
            if (!Core.isHudHidden())
                RenderContainer.drawHotbar(graphics, manager);
        });

        // A forbidden drop's clicks are used up before the game handles the drop key.
        ClientTickEvents.START_CLIENT_TICK.register(client -> {
            // consumeClick takes one pending press each time it returns true, so the empty loop
            // runs until none are left and re-checks world and lock state on every pass; two
            // queued presses on a locked selected slot are both taken and the game drops nothing.
            while (Core.isWorld() && KeyBindings.isDropForbidden() && client.options.keyDrop.consumeClick()) {
            }
        });
        ClientTickEvents.END_CLIENT_TICK.register(client -> UpdateManager.queryOutdated());
    }
}
