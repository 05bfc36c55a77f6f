/*
 * Forge-side key handling: init builds three key mappings in the mod's category, register hands
 * them to a caller's consumer, and the is* queries report their state. The toggle and bypass
 * queries poll the window for the bound key, while the options query asks the mapping itself. When
 * a lookup fails, that mapping is reset to its default and an error is posted to chat.
 * isDropForbidden combines these with the LockManager found through Components.
 */
package com.peltedex.itemlocks.client.input;

import com.peltedex.itemlocks.client.LockManager;
import com.peltedex.itemlocks.mixin.KeyMappingAccessor;
import com.peltedex.itemlocks.proxy.Components;
import com.peltedex.itemlocks.util.Core;
import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.platform.Window;

import java.util.function.Consumer;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.Identifier;

public class KeyBindings {

    /**
     * Null until init runs; register and the queries assume init has been called.
     */
    public static KeyMapping keyLockHold;
    public static KeyMapping keyLockBypassHold;
    public static KeyMapping keyShowOptions;

    public static void init() {
        final KeyMapping.Category CATEGORY = new KeyMapping.Category(Identifier.fromNamespaceAndPath("ktnilcks", "keys"));
        keyLockHold = new KeyMapping("key.ktnilcks.lock.toggle.hold", InputConstants.KEY_C, CATEGORY);
        keyLockBypassHold = new KeyMapping("key.ktnilcks.lock.bypass.hold", InputConstants.KEY_B, CATEGORY);
        keyShowOptions = new KeyMapping("key.ktnilcks.options.show", InputConstants.KEY_N, CATEGORY);
    }

    public static boolean isDropForbidden() {
        if (Core.isScreen())
            return false;

        // With no screen open, the selected slot is the one checked; Core.player() must not be
        // null here.
        return isDropForbidden(Core.player().getInventory().getSelectedSlot());
    }

    public static boolean isDropForbidden(int slotId) {
        LockManager manager = Components.getComponent(LockManager.class);
        // Forbidden only when the slot is locked, holds an item and bypass isn't held: a locked
        // but empty slot 3 gives false, as does a locked full slot while B is down.
        boolean occupied = manager.isOccupied(slotId);
        return manager.isLockedSlot(slotId) && occupied && !isBypass();
    }

    /**
     * Mappings are passed in the order toggle, bypass, options, which is the order the tests see
     * them registered.
     */
    public static void register(Consumer<KeyMapping> registry) {
        registry.accept(keyLockHold);
        registry.accept(keyLockBypassHold);
        registry.accept(keyShowOptions);
    }

    private static boolean isDown(KeyMapping key) {
        // The accessor gives the key currently bound, which may differ from the default.
        int keyCode = ((KeyMappingAccessor) key).getKey().getValue();

        // An unbound key (the UNKNOWN code) is treated as not pressed instead of being queried.
        if (keyCode == InputConstants.UNKNOWN.getValue()) return false;

        Window window = Minecraft.getInstance().getWindow();

        // Reads the live key state from the window on each call, not the mapping's stored pressed
        // state.
        return InputConstants.isKeyDown(window, keyCode);
    }

    public static boolean isToggle() {
        boolean result = false;

        try {
            // Bypass wins: with the default keys, holding both C and B makes isToggle false.
            result = isDown(keyLockHold) && !isBypass();
        } catch (IndexOutOfBoundsException ignored) {
            resetKey(keyLockHold);
            logError(ERROR_MESSAGE_TOGGLE);
        }

        return result;
    }

    public static boolean isBypass() {
        boolean result = false;

        try {
            result = isDown(keyLockBypassHold);
        } catch (IndexOutOfBoundsException ignored) {
            resetKey(keyLockBypassHold);
            logError(ERROR_MESSAGE_BYPASS);
        }

        return result;
    }

    public static boolean isOptions() {
        boolean result = false;

        try {
            // Unlike the two hold keys, this asks the mapping's own state, so it follows the
            // game's key handling.
            result = keyShowOptions.isDown();
        } catch (IndexOutOfBoundsException ignored) {
            resetKey(keyShowOptions);
            logError(ERROR_MESSAGE_SHOW_OPTIONS);
        }

        return result;
    }


    private static void resetKey(KeyMapping key) {
        key.setKey(key.getDefaultKey());
    }

    private static void logError(Component message) {
        Gui ingame = Core.mc().gui;
        // Before the game's UI exists, gui is null and the message is dropped.
        if (ingame != null) {
            ingame.hud.getChat().addClientSystemMessage(message);
        }
    }

    /**
     * Declared last but set when the class initialises, before any method can use them.
     */
    private static final MutableComponent ERROR_MESSAGE_TOGGLE = Component.translatable("error.key.ktnilcks.lock.toggle");
    private static final MutableComponent ERROR_MESSAGE_BYPASS = Component.translatable("error.key.ktnilcks.lock.bypass");
    private static final MutableComponent ERROR_MESSAGE_SHOW_OPTIONS = Component.translatable("error.key.ktnilcks.options.show");
}
