/*
 * Draws lock icons over the player's own inventory slots in container screens and over the hotbar,
 * and appends ItemLocks hint lines to tooltips. Lock state comes from the LockManager component
 * and key state from KeyBindings. Holding bypass shows every locked slot as unlocked, and the
 * toggle key splits the icon of the hovered locked slot. Each icon is a textured quad cut from
 * TEXTURE_ICONS by drawScaledCustomSizeModalRect, so that texture is bound before each drawing
 * pass.
 */
package com.peltedex.itemlocks.logic.render;

import com.peltedex.itemlocks.ItemLocks;
import com.peltedex.itemlocks.logic.LockManager;
import com.peltedex.itemlocks.logic.input.KeyBindings;
import com.peltedex.itemlocks.proxy.ClientProxy;
import com.peltedex.itemlocks.util.Core;
import com.peltedex.itemlocks.util.enums.ContainerType;
import com.peltedex.itemlocks.util.locks.InventoryHelper;
import com.peltedex.itemlocks.util.reflect.ReflectUtil;
import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.platform.GlStateManager;

import java.util.List;

import net.minecraft.client.gui.screen.inventory.ContainerScreen;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.container.Slot;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class RenderContainer {

    /**
     * Filled lazily by getManager; a null lookup is stored as null, so the next call asks
     * ClientProxy again.
     */
    private static LockManager manager = null;

    private static LockManager getManager() {
        if (manager != null)
            return manager;
        return manager = ClientProxy.getComponent(LockManager.class);
    }

    /**
     * Marks only slots whose inventory is the player's own, by reference, and that are locked for
     * this screen's ContainerType. The icon sits 12 px right of and 3 px above the slot origin.
     * With bypass held it is drawn unlocked; otherwise a filled slot gets the locked icon and an
     * empty one the unlocked icon, split when isToggle is true and the slot is hovered. For
     * example, an empty, unhovered locked slot at (8, 84) gives drawLock(20, 81, true, false) and
     * turns the tip on.
     */
    public static void drawScreen(ContainerScreen screen) {
        LockManager manager = getManager();

        final Slot hoveredSlot = screen.getSlotUnderMouse();

        final boolean mode = KeyBindings.isToggle();

        GlStateManager.func_227709_e_();
        GlStateManager.func_227658_a_(256, false);
        GlStateManager.func_227637_a_(1F, 1F, 1F, 1F);
        // Bound before the loop because every drawLock call samples TEXTURE_ICONS.
        Core.mc().field_71446_o.func_110577_a(Res.TEXTURE_ICONS);
        List<Slot> slots = screen.func_212873_a_().field_75151_b;
        final ContainerType containerType = ContainerType.match(screen);

        boolean unlockedSlots = false;
        for (Slot slot : slots) {
            if (slot.field_75224_c == Core.mc().field_71439_g.field_71071_by && manager.isLockedSlot(containerType, slot.getSlotIndex())) {
                boolean unlock = mode && hoveredSlot == slot;
                int x = slot.field_75223_e;
                int y = slot.field_75221_f;
                if (KeyBindings.isBypass()) {
                    drawLock(x + 12, y - 3, true, false);
                } else {
                    if (slot.func_75216_d())
                        drawLock(x + 12, y - 3, false, unlock);
                    else {
                        drawLock(x + 12, y - 3, true, unlock);
                        unlockedSlots = true;
                    }
                }
            }
        }

        // The tip appears only when an empty locked slot was marked and tips are enabled, at x 8
        // just below the screen's ySize. Its wording depends on whether the inventory's
        // func_70445_o stack is empty.
        if (unlockedSlots && ItemLocks.hasTips()) {
            int x = 8;
            int y = 8 + ReflectUtil.getYSize(screen);
            String[] strs;
            if (!Core.player().field_71071_by.func_70445_o().func_190926_b())
                 strs = new String[] {
                        "\u00A76ItemLocks\u00A78: \u00A7aEmpty slots with a lock are",
                        "shown unlocked, allowing to place",
                        "held items in those slots!"
                };
            else
                strs = new String[] {
                        "\u00A76ItemLocks\u00A78: \u00A7aUnlock empty slots by holding",
                        "lock key and pressing LMB"
                };
            for (String str : strs) {
                Core.mc().field_71466_p.func_238405_a_(ms, str, x, y, TextFormatting.GREEN.func_211163_e());
                // Line step is the font height plus 2 pixels of spacing.
                y += Core.mc().field_71466_p.field_78288_b + 2;
            }
        }
    }

    /**
     * Adds lines only for Core.player() inside a ContainerScreen, and only when the hovered slot
     * is in the player's own inventory and holds the very stack being described, so tooltips for
     * other stacks are left alone. Without the toggle key it shows the bypass notice, unlock plus
     * bypass hints, or lock plus bypass hints. With the toggle key it shows a single unlock or
     * lock line.
     */
    @SubscribeEvent
    public static void onItemTooltip(ItemTooltipEvent event) {
        if (!ItemLocks.hasTips())
            return;
        PlayerEntity player = event.getPlayer();
        if (player == Core.player() && Core.isPlayer()) {
            if (!Core.isScreen(ContainerScreen.class)) {
                return;
            }

            ContainerScreen gui = (ContainerScreen)Core.screen();
            final ContainerType type = ContainerType.match(gui);
            Slot slot = gui.getSlotUnderMouse();
            if (slot == null)
                return;
            if (slot.field_75224_c == Core.player().field_71071_by) {

                if (slot.func_75211_c() != event.getItemStack())
                    return;

                boolean empty = !slot.func_75216_d();
                boolean toggleKey = KeyBindings.isToggle();
                int slotIndex = slot.getSlotIndex();
                // An empty slot counts as bypassed, so it shows the bypass notice and the lock
                // lookup is skipped.
                boolean shouldBypass = KeyBindings.isBypass() || empty;

                LockManager manager = ClientProxy.getComponent(LockManager.class);

                String lockStr = KeyBindings.keyLockHold.getKey().func_237520_d_().getString().toUpperCase();
                String bypassStr = KeyBindings.keyLockBypassHold.getKey().func_237520_d_().getString().toUpperCase();

                List<ITextComponent> tooltip = event.getToolTip();
                if (!toggleKey) {

                    boolean locked = !shouldBypass && manager.isLockedSlot(type, slotIndex);

                    if (shouldBypass) {
                        tooltip.add(
                                new StringTextComponent("\u00A76ItemLocks\u00A78: \u00A7aBypass active!")
                        );
                    } else if (locked) {
                        tooltip.add(
                                new StringTextComponent("\u00A76ItemLocks\u00A78: \u00A7aUnlock: Hold " + lockStr + " + Press LMB!")
                        );
                        tooltip.add(
                                new StringTextComponent("\u00A76ItemLocks\u00A78: \u00A7aBypass: Hold " + bypassStr + "!")
                        );
                    } else {
                        tooltip.add(
                                new StringTextComponent("\u00A76ItemLocks\u00A78: \u00A7aLock: Hold " + lockStr + " + Press LMB!")
                        );
                        tooltip.add(
                                new StringTextComponent("\u00A76ItemLocks\u00A78: \u00A7aBypass: Hold " + bypassStr + "!")
                        );
                    }

                } else {
                    // This branch converts the index with getSlotFromIncrement and asks
                    // isLockedSlotRaw instead of isLockedSlot.
                    int slotRaw = InventoryHelper.getSlotFromIncrement(type, slotIndex);
                    boolean isLocked = manager.isLockedSlotRaw(slotRaw);

                    if (isLocked)
                        tooltip.add(
                                new StringTextComponent("\u00A76ItemLocks\u00A78: \u00A7aUnlock: Press LMB")
                        );
                    else
                        tooltip.add(
                                new StringTextComponent("\u00A76ItemLocks\u00A78: \u00A7aLock: Press LMB")
                        );
                }
            }
        }
    }

    /**
     * Shared by every tip line drawn in drawScreen.
     */
    private static final MatrixStack ms = new MatrixStack();

    /**
     * Unlocked icons use the 16×16 texel region at u 16, drawn 8×8 and shifted 1 px left; locked
     * icons use the 10×16 region at u 0, drawn 5×8. When removed, the icon is drawn as two 4 px
     * halves from texel rows 0 and 8, the top at y - 1 and the bottom at y + 4, leaving a 1 px
     * gap. For example, unlocked and removed at (20, 81) draws 8×4 quads at (19, 80) and (19, 85).
     */
    private static void drawLock(int x, int y, boolean unlocked, boolean removed) {
        if (unlocked) {
            if (removed) {
                drawScaledCustomSizeModalRect(x - 1, y - 1, 16F, 0F, 16, 8, 8, 4, 256F, 256F);
                drawScaledCustomSizeModalRect(x - 1, y + 4, 16F, 8F, 16, 8, 8, 4, 256F, 256F);
            } else
                drawScaledCustomSizeModalRect(x - 1, y, 16F, 0F, 16, 16, 8, 8, 256F, 256F);
        } else
            if (removed) {
                drawScaledCustomSizeModalRect(x, y - 1, 0F, 0F, 10, 8, 5, 4, 256F, 256F);
                drawScaledCustomSizeModalRect(x, y + 4, 0F, 8F, 10, 8, 5, 4, 256F, 256F);
            } else
                drawScaledCustomSizeModalRect(x, y, 0F, 0F, 10, 16, 5, 8, 256F, 256F);
    }

    /**
     * Places icons relative to x = width / 2 - 78 and y = height - 22, stepping 20 px per slot
     * over hotbar indexes 0 to 8. Filled locked slots get the locked icon at x + 2 + i * 20, empty
     * ones the unlocked icon at x + 1 + i * 20. For example, a width of 320 puts a filled slot 3
     * at 82 + 2 + 60 = 144.
     */
    public static void drawHotbar(LockManager manager) {

        int width = Core.mc().func_228018_at_().func_198107_o();
        int height = Core.mc().func_228018_at_().func_198087_p();
        int x = width / 2 - 78;
        int y = height - 22;
        GlStateManager.func_227731_j_();
        GlStateManager.func_227637_a_(1F, 1F, 1F, 1F);
        Core.mc().field_71446_o.func_110577_a(Res.TEXTURE_ICONS);
        for (int i = 0; i < 9; i++) {
            if (manager.isLockedSlot(ContainerType.HOTBAR, i)) {
                if (!Core.player().field_71071_by.field_70462_a.get(i).func_190926_b()) {
                    drawScaledCustomSizeModalRect(x + 2 + i * 20, y + 1, 0F, 0F, 10, 16, 5, 8, 256F, 256F);
                } else {
                    drawScaledCustomSizeModalRect(x + 1 + i * 20, y + 1, 16F, 0F, 16, 16, 8, 8, 256F, 256F);
                }
            }
        }
        GlStateManager.func_227734_k_();
    }

    /**
     * Emits one quad that maps the screen rectangle (x, y, width, height) onto the texel rectangle
     * (u, v, uWidth, vHeight), with texels divided by the tile size. With a tile size of 256, u 16
     * and uWidth 16 give texture coordinates 0.0625 to 0.125. Vertices go bottom-left,
     * bottom-right, top-right, top-left before the tessellator draws.
     */
    public static void drawScaledCustomSizeModalRect(int x, int y, float u, float v, int uWidth, int vHeight, int width, int height, float tileWidth, float tileHeight) {
        float uScale = 1.0F / tileWidth;
        float vScale = 1.0F / tileHeight;
        Tessellator tessellator = Tessellator.func_178181_a();
        BufferBuilder bufferbuilder = tessellator.func_178180_c();
        bufferbuilder.func_181668_a(7, DefaultVertexFormats.field_181707_g);
        bufferbuilder.func_225582_a_(x, y + height, 0.0D).func_225583_a_(u * uScale, (v + vHeight) * vScale).func_181675_d();
        bufferbuilder.func_225582_a_(x + width, y + height, 0.0D).func_225583_a_((u + uWidth) * uScale, (v + vHeight) * vScale).func_181675_d();
        bufferbuilder.func_225582_a_(x + width, y, 0.0D).func_225583_a_((u + uWidth) * uScale, v * vScale).func_181675_d();
        bufferbuilder.func_225582_a_(x, y, 0.0D).func_225583_a_(u * uScale, v * vScale).func_181675_d();
        tessellator.func_78381_a();
    }

}
