/*
 * Draws lock icons over locked player-inventory slots in container screens and on the hotbar, plus
 * a short green tip when locked empty slots appear unlocked. drawScreen shifts the pose by the
 * screen origin and walks the menu slots that belong to the player's inventory. For each slot it
 * picks a lock style from the bypass state, the hovered slot and whether the slot holds an item,
 * then may print tip lines below the screen. drawHotbar places icons from the scaled window size.
 * Both hand the actual drawing to drawLock, which blits regions of a 256x256 icon texture.
 */
package com.peltedex.itemlocks.client.render;

import com.peltedex.itemlocks.ItemLocks;
import com.peltedex.itemlocks.client.LockManager;
import com.peltedex.itemlocks.client.input.KeyBindings;
import com.peltedex.itemlocks.config.ConfigManager;
import com.peltedex.itemlocks.forge.MixinHelper;
import com.peltedex.itemlocks.mixin.AbstractContainerScreenAccessor;
import com.peltedex.itemlocks.proxy.Components;
import com.peltedex.itemlocks.util.Core;
import com.peltedex.itemlocks.util.reflect.ReflectUtil;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextColor;
import net.minecraft.util.ARGB;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;

public class RenderContainer {

    private static LockManager manager = null;
    /**
     * Caches the component on first use; if the lookup returns null, it is retried on the next
     * call.
     */
    private static LockManager getManager() {
        if (manager != null) return manager;
        return manager = Components.getComponent(LockManager.class);
    }

    public static void drawScreen(AbstractContainerScreen screen, GuiGraphicsExtractor g) {
        LockManager manager = getManager();
        Slot hoveredSlot = ((AbstractContainerScreenAccessor)screen).getHoveredSlot();

        boolean mode = KeyBindings.isToggle();

        g.pose().pushMatrix();
        // Slot coordinates are relative to the screen's origin, so this translation lets them be
        // used directly; it must be undone by the pop at the end.
        g.pose().translate(MixinHelper.getX(screen), MixinHelper.getY(screen));

        List<Slot> slots = screen.getMenu().slots;
        Inventory playerInventory = Core.mc().player.getInventory();
        // Bypass holds when the bypass key is down, bypassAll is set, or bypassHeld is set while
        // the cursor carries a stack.
        boolean bypass = KeyBindings.isBypass() || ConfigManager.get().bypassAll || !(screen.getMenu().getCarried().isEmpty() || !ConfigManager.get().bypassHeld);

        boolean unlockedSlots = false;

        for (Slot slot : slots) {
            if (slot.container != playerInventory) continue;
            // Locks are keyed by the slot's index in the player's inventory, not its position in
            // the menu.
            if (!manager.isLockedSlot(MixinHelper.getSlot(slot).getContainerSlot())) continue;
            // The lifted look applies only to the hovered slot while the toggle key is held.
            boolean unlock = mode && hoveredSlot == slot;

            int x = slot.x;
            int y = slot.y;

            if (bypass && hoveredSlot == slot) {
                drawLock(g, x, y, unlock ? ELockModifier.LiftedUnlocked : ELockModifier.Unlocked);
            } else if (slot.hasItem()) {
                drawLock(g, x, y, unlock ? ELockModifier.LiftedLocked : ELockModifier.Locked);
            } else {
                drawLock(g, x, y, unlock ? ELockModifier.LiftedUnlocked : ELockModifier.Unlocked);
                // Only empty locked slots that are not bypass-hovered set this flag, which gates
                // the tip below.
                unlockedSlots = true;
            }
        }

        if (unlockedSlots && ItemLocks.hasTips()) {
            int x = 8;
            // The tip starts 8 px below the screen's height, in the translated coordinates.
            int y = 8 + ReflectUtil.getYSize(screen);


            String[] strs;
            // Chooses the tip by the stack on the cursor.
            if (!screen.getMenu().getCarried().isEmpty()) {
                strs = new String[] { TIP_PREFIX + "Empty slots with a lock are", "shown unlocked, allowing to place", "held items in those slots!" };
            } else {
                strs = new String[] { TIP_PREFIX + "Unlock empty slots by holding", "lock key and pressing LMB" };
            }

            for (String str : strs) {
                Font font = Core.mc().font;
                g.text(font, Component.literal(str), x, y, ARGB.opaque(TextColor.GREEN.getValue()), true);
                // Each line advances by the font height plus 2 px of spacing.
                y += font.lineHeight + 2;
            }

        }


        g.pose().popMatrix();
    }

    private static final PoseStack ms = new PoseStack();

    public static void drawHotbar(GuiGraphicsExtractor g, LockManager manager) {
        if (!ConfigManager.get().hotbarVisible) return;
        int width = Core.mc().getWindow().getGuiScaledWidth();
        int height = Core.mc().getWindow().getGuiScaledHeight();
        // With a scaled width of 320, x is 73, so slot i is drawn at 73 + 20i before drawLock's
        // offset.
        int x = width / 2 - 87;
        int y = height - 18;

        for (int i = 0; i < 9; i++) {
            if (!manager.isLockedSlot(i)) continue;
            // Filled hotbar slots show locked, lifted while the bypass key is held; empty ones
            // always show unlocked.
            if (!Core.player().getInventory().getItem(i).isEmpty())
                drawLock(g, x + i * 20, y, KeyBindings.isBypass() ? ELockModifier.LiftedLocked : ELockModifier.Locked);
            else
                drawLock(g, x + i * 20, y, ELockModifier.Unlocked);
        }
    }

    public static void drawLock(GuiGraphicsExtractor g, int x, int y, ELockModifier modifier) {
        // The icon is drawn 12 px right of and 4 px above the slot origin.
        x += 12;
        y -= 4;

        switch (modifier) {
            case Locked -> {
                g.blit(RenderPipelines.GUI_TEXTURED, Res.TEXTURE_ICONS, x, y, 0f, 16f, 6, 11, 6, 11, 256, 256);
            }
            case Unlocked -> {
                g.blit(RenderPipelines.GUI_TEXTURED, Res.TEXTURE_ICONS, x, y, 16f, 16f, 10, 11, 10, 11, 256, 256);
            }
            case LiftedLocked -> {
                // Lifted styles draw the icon's top 5 rows one pixel higher and its lower part
                // from v=21 at y+5, leaving row y+4 empty.
                g.blit(RenderPipelines.GUI_TEXTURED, Res.TEXTURE_ICONS, x, y - 1, 0f, 16f, 6, 5, 6, 5, 256, 256);
                g.blit(RenderPipelines.GUI_TEXTURED, Res.TEXTURE_ICONS, x, y + 5, 0f, 21f, 6, 6, 6, 6, 256, 256);
            }
            case LiftedUnlocked -> {
                g.blit(RenderPipelines.GUI_TEXTURED, Res.TEXTURE_ICONS, x, y - 1, 16f, 16f, 10, 5, 10, 5, 256, 256);
                g.blit(RenderPipelines.GUI_TEXTURED, Res.TEXTURE_ICONS, x, y + 5, 16f, 21f, 6, 6, 6, 6, 256, 256);
            }
        }
    }

    /**
     * Formatting codes in this prefix color the mod name and the text after it on the first tip
     * line.
     */
    public static final String TIP_PREFIX = "\u00a76ItemLocks\u00a78: \u00a7a";

}
