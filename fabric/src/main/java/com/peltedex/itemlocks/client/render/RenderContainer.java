/*
 * Draws lock icons over locked player-inventory slots, both in container screens and on the
 * in-game hotbar, using regions of one icon texture through a custom GUI pipeline. drawScreen
 * walks the open menu's slots and picks a sprite variant for each from its lock state, hover, the
 * lock and bypass keys and config flags. It may also print a tip below the container. drawHotbar
 * does the same for the nine hotbar slots, and both draw through drawLock, which maps each
 * ELockModifier to one or two texture regions.
 */
package com.peltedex.itemlocks.client.render;

import com.peltedex.itemlocks.ItemLocks;
import com.peltedex.itemlocks.Logger;
import com.peltedex.itemlocks.client.LockManager;
import com.peltedex.itemlocks.client.input.KeyBindings;
import com.peltedex.itemlocks.config.ConfigManager;
import com.peltedex.itemlocks.fabric.MixinHelper;
import com.peltedex.itemlocks.proxy.Components;
import com.peltedex.itemlocks.util.Core;
import com.mojang.blaze3d.pipeline.RenderPipeline;

import java.util.List;
import java.util.Optional;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextColor;
import net.minecraft.resources.Identifier;
import net.minecraft.util.ARGB;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;

public class RenderContainer {

	/**
	 * Filled on first use by getManager and reused on every later frame.
	 */
	private static LockManager manager = null;

	private static LockManager getManager() {
		if (manager != null)
			return manager;
		return manager = Components.getComponent(LockManager.class);
	}

	public static void drawScreen(AbstractContainerScreen<?> screen, GuiGraphicsExtractor g) {
		LockManager manager = getManager();

		Optional<Slot> hoveredSlot = MixinHelper.getFocusedSlot(screen);
		boolean mode = KeyBindings.isToggle();

		List<Slot> slots = screen.getMenu().slots;

		Inventory playerInventory = Core.player().getInventory();

		// Bypass is active when its key is held, when bypassAll is set, or when bypassHeld is set
		// and the cursor carries an item.
		boolean bypass = KeyBindings.isBypass() || ConfigManager.get().bypassAll ||
				(!screen.getMenu().getCarried().isEmpty() && ConfigManager.get().bypassHeld);
		
		boolean unlockedSlots = false;
		
		for (Slot slot : slots) {
			// Only slots backed by the player's own inventory can carry locks, so slots from other
			// containers, such as chest rows, are skipped.
			if (slot.container != playerInventory)
				continue;

			// Lock state is keyed by the slot's index in the player inventory, not by its position
			// in the menu.
			if (manager.isLockedSlot(MixinHelper.getSlot(slot).getContainerSlot())) {
				// Lifted variants appear only on the hovered slot while the lock key is held and
				// bypass is not.
				boolean unlock = mode && hoveredSlot.orElse(null) == slot;

				int x = slot.x + MixinHelper.getX(screen);
				int y = slot.y + MixinHelper.getY(screen);

				Logger.debug("X: %d | Y: %d", x, y);

				// Under bypass the hovered locked slot shows unlocked. Otherwise an occupied slot
				// shows locked and an empty one unlocked, and only the empty case turns on the
				// tip.
				if (bypass && hoveredSlot.orElse(null) == slot) {
					drawLock(g, x, y, unlock ? ELockModifier.LiftedUnlocked :  ELockModifier.Unlocked);
				} else if (slot.hasItem()) {
					drawLock(g, x, y, unlock ? ELockModifier.LiftedLocked : ELockModifier.Locked);
				} else {
					drawLock(g, x, y, unlock ? ELockModifier.LiftedUnlocked : ELockModifier.Unlocked);
					unlockedSlots = true;
				}
			}
		}

		if (unlockedSlots && ItemLocks.hasTips()) {
			// Tip lines start 8 pixels right of the container's left edge and 8 pixels below its
			// bottom edge.
			int x = 8 + MixinHelper.getX(screen);
			int y = 8 + MixinHelper.getY(screen) + MixinHelper.getYSize(screen);

			String[] strs;
			if (!screen.getMenu().getCarried().isEmpty()) {
				strs = new String[] {"§6ItemLocks§8: §aEmpty slots with a lock are", "shown unlocked, allowing to place", "held items in those slots!"};
				
			} else {
				strs = new String[] {"§6ItemLocks§8: §aUnlock empty slots by holding", "lock key and pressing LMB"};
			}
			
			for (String str : strs) {
				Font font = Core.mc().font;
				g.text(font, Component.literal(str), x, y, ARGB.opaque(TextColor.GREEN.getValue()), true);
				// Each line moves down by the font height plus 2, for example 9 + 2 = 11 pixels
				// with a 9-pixel font.
				y += font.lineHeight + 2;
			}
		}
	}

	public static final String TIP_PREFIX = "§6ItemLocks§8: §a";

	public static void drawHotbar(GuiGraphicsExtractor g, LockManager manager) {
		if (!ConfigManager.get().hotbarVisible)
			return;

		int width = Core.mc().getWindow().getGuiScaledWidth();
		int height = Core.mc().getWindow().getGuiScaledHeight();

		// The hotbar is centred and its slots sit 20 pixels apart, so with a scaled width of 320,
		// slot 0 starts at x = 73 and slot 3 at 133.
		int x = width / 2 - 87;
		int y = height - 18;

		for (int i = 0; i < 9; i++) {
			if (manager.isLockedSlot(i)) {
				// Holding bypass lifts the lock on occupied hotbar slots. Empty locked slots
				// always show unlocked.
				if (!Core.player().getInventory().getItem(i).isEmpty()) {
					drawLock(g, x + i * 20, y, KeyBindings.isBypass() ? ELockModifier.LiftedLocked : ELockModifier.Locked);
				} else {
					drawLock(g, x + i * 20, y, ELockModifier.Unlocked);
				}
			}
		}
	}

	public static void drawLock(GuiGraphicsExtractor g, int x, int y, ELockModifier modifier) {
		// The icon is drawn 12 pixels right of and 4 pixels above the slot origin, over its
		// top-right corner.
		int posX = x + 12;
		int posY = y - 4;

		switch (modifier) {
		case Locked:
			drawScaledCustomSizeModalRect(g, posX, posY, 0f, 16f, 6, 11, 6, 11, 256, 256);
			break;
		case Unlocked:
			drawScaledCustomSizeModalRect(g, posX, posY, 16f, 16f, 10, 11, 10, 11, 256, 256);
			break;
		// Lifted variants split the sprite. The top 5 rows are drawn one pixel higher, and the
		// bottom 6 rows come from v = 21 at posY + 5, which leaves a one-pixel gap between them.
		case LiftedLocked:
			drawScaledCustomSizeModalRect(g, posX, posY - 1, 0f, 16f, 6, 5, 6, 5, 256, 256);
			drawScaledCustomSizeModalRect(g, posX, posY + 5, 0f, 21f, 6, 6, 6, 6, 256, 256);
			break;
		case LiftedUnlocked:
			drawScaledCustomSizeModalRect(g, posX, posY - 1, 16f, 16f, 10, 5, 10, 5, 256, 256);
			drawScaledCustomSizeModalRect(g, posX, posY + 5, 16f, 21f, 6, 6, 6, 6, 256, 256);
			break;
		}
	}

	/**
	 * Registered once when the class loads, as a copy of the textured-GUI snippet under the mod's
	 * own pipeline location.
	 */
	private static final RenderPipeline PIPE_RENDER_GUI = RenderPipelines.register(
			RenderPipeline.builder(RenderPipelines.GUI_TEXTURED_SNIPPET)
				.withLocation(Identifier.fromNamespaceAndPath(ItemLocks.MOD_ID, "pipeline/gui_textured"))
				.build());

	/**
	 * In every drawLock call the source size equals the drawn size, so regions are copied unscaled
	 * from a 256 by 256 texture.
	 */
	public static void drawScaledCustomSizeModalRect(GuiGraphicsExtractor g, int x, int y, float u, float v, int uWidth, int vHeight, int width, int height, int tileWidth, int tileHeight) {
		g.blit(PIPE_RENDER_GUI, Res.TEXTURE_ICONS, x, y, u, v, uWidth, vHeight, width, height, tileWidth, tileHeight);
	}
}
