/*
 * Defines the mod's three held keys (lock toggle, bypass, options) and tells whether each is
 * physically held by polling the window, not by reading the mapping's own pressed state. init must
 * create the mappings before register hands them to Fabric. The query methods read the static
 * fields after that. If reading a binding throws IndexOutOfBoundsException, the binding is reset
 * to its default key and a chat message is posted.
 */
package com.peltedex.itemlocks.client.input;

import com.peltedex.itemlocks.ItemLocks;
import com.peltedex.itemlocks.client.LockManager;
import com.peltedex.itemlocks.fabric.MixinHelper;
import com.peltedex.itemlocks.proxy.Components;
import com.peltedex.itemlocks.util.Core;
import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.platform.Window;

import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.gui.Gui;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public class KeyBindings {
	public static KeyMapping keyLockHold;
	public static KeyMapping keyLockBypassHold;
	public static KeyMapping keyShowOptions;
	
	public static void init() {
		KeyMapping.Category category = KeyMapping.Category.register(Identifier.fromNamespaceAndPath(ItemLocks.MOD_ID, "keys"));
		keyLockHold = new KeyMapping("key." + ItemLocks.MOD_ID + ".lock.toggle.hold", InputConstants.KEY_C, category);
		keyLockBypassHold = new KeyMapping("key." + ItemLocks.MOD_ID + ".lock.bypass.hold", InputConstants.KEY_B, category);
		keyShowOptions = new KeyMapping("key." + ItemLocks.MOD_ID + ".options.show", InputConstants.KEY_N, category);
	}

	/**
	 * With any screen open this returns false, so it only covers dropping from the selected hotbar
	 * slot in the world view.
	 */
	public static boolean isDropForbidden() {
		if (Core.isScreen())
			return false;

		return isDropForbidden(Core.player().getInventory().getSelectedSlot());
	}

	/**
	 * Dropping is blocked only when the slot is locked, holds something, and the bypass key is up.
	 * An empty locked slot never blocks.
	 */
	public static boolean isDropForbidden(int slotId) {
		LockManager manager = Components.getComponent(LockManager.class);
		boolean occupied = manager.isOccupied(slotId);
		return manager.isLockedSlot(slotId) && occupied && !isBypass();
	}

	public static void register() {
		KeyMappingHelper.registerKeyMapping(keyLockHold);
		KeyMappingHelper.registerKeyMapping(keyLockBypassHold);
		KeyMappingHelper.registerKeyMapping(keyShowOptions);
	}

	/**
	 * An unbound key reports UNKNOWN and counts as released without querying the window.
	 */
	private static boolean isDown(KeyMapping key) {
		int keyCode = MixinHelper.getKey(key).getValue();
		if (keyCode == InputConstants.UNKNOWN.getValue()) {
			return false;
		} else {
			Window window = Core.mc().getWindow();
			return InputConstants.isKeyDown(window, keyCode);
		}
	}

	public static boolean isToggle() {
		boolean result = false;
		
		// If reading the binding throws IndexOutOfBoundsException, the key is reset to its default
		// and the result stays false for this call.
		try {
			// Bypass takes priority, so holding both keys reports no toggle.
			result = isDown(keyLockHold) && !isBypass();
		} catch (IndexOutOfBoundsException ignored) {
			// Fix bindings
			keyLockHold.setKey(keyLockHold.getDefaultKey());
			logError(ERROR_MESSAGE_TOGGLE);
		}

		return result;
	}

	public static boolean isBypass() {
		boolean result = false;
		
		try {
			result = isDown(keyLockBypassHold);
		} catch (IndexOutOfBoundsException ignored) {
			// Fix bindings
			keyLockBypassHold.setKey(keyLockBypassHold.getDefaultKey());
			logError(ERROR_MESSAGE_BYPASS);
		}
		
		return result;
	}

	public static boolean isOptions() {
		boolean result = false;
		
		try {
			result = isDown(keyShowOptions);
		} catch (IndexOutOfBoundsException ignored) {
			// Fix bindings
			keyShowOptions.setKey(keyShowOptions.getDefaultKey());
			logError(ERROR_MESSAGE_SHOW_OPTIONS);
		}
		
		return result;
	}

	/**
	 * Errors reach the chat HUD only when the in-game GUI exists; otherwise they are dropped.
	 */
	private static void logError(Component message) {
		Gui ingame = Core.mc().gui;
		if (ingame != null) {
			ingame.hud.getChat().addClientSystemMessage(message);
		}
	}
	
	private static final Component ERROR_MESSAGE_TOGGLE = Component.translatable("error.key." + ItemLocks.MOD_ID + ".lock.toggle");
	private static final Component ERROR_MESSAGE_BYPASS = Component.translatable("error.key." + ItemLocks.MOD_ID + ".lock.bypass");
	private static final Component ERROR_MESSAGE_SHOW_OPTIONS = Component.translatable("error.key." + ItemLocks.MOD_ID + ".options.show");
}
