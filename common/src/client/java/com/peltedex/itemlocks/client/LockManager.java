/*
 * Decides whether player input on a container screen, or an outgoing drop packet, touches a locked
 * slot of the player's own inventory, and toggles locks while the toggle key is held. mouseEvent
 * and keyboardEvent return true when the input hits a locked slot or performs a toggle, and false
 * to leave it alone. Lock state lives in whatever repository LockService currently holds, keyed by
 * the raw ids InventoryHelper computes, and each change is saved asynchronously.
 * onNetworkEstablished must run for each connection so that DropFetcher can withhold drop packets
 * while the selected hotbar slot is locked.
 */
package com.peltedex.itemlocks.client;

import com.peltedex.itemlocks.client.data.LockRepository;
import com.peltedex.itemlocks.client.data.LockService;
import com.peltedex.itemlocks.client.input.KeyBindings;
import com.peltedex.itemlocks.common.KeyboardEvent;
import com.peltedex.itemlocks.common.MouseEvent;
import com.peltedex.itemlocks.config.ConfigManager;
import com.peltedex.itemlocks.fabric.MixinHelper;
import com.peltedex.itemlocks.proxy.Components;
import com.peltedex.itemlocks.util.Core;
import com.peltedex.itemlocks.util.enums.ContainerType;
import com.peltedex.itemlocks.util.locks.InventoryHelper;

import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelOutboundHandlerAdapter;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.ChannelPromise;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.game.ServerboundPlayerActionPacket;
import net.minecraft.world.inventory.Slot;

public class LockManager {
    private boolean isVanillaDropActive(KeyboardEvent event) {
        return Core.mc().options.keyDrop.matches(event.key);
    }

    private boolean isVanillaSwapActive(KeyboardEvent event) {
        return Core.mc().options.keySwapOffhand.matches(event.key);
    }

    public boolean mouseEvent(MouseEvent event) {
        // Outside a container screen, or without a player and a world, nothing is checked and
        // false is returned.
        if (Core.isPlayer() && Core.isWorld() && Core.isScreen(AbstractContainerScreen.class)) {
            boolean isToggleEvent = event.action.isPress;
            MouseEvent.EMouseButton button = event.button;
            // Button ids beyond middle arrive as null and are never handled.
            if (button == null)
                return false;
            AbstractContainerScreen<?> gui = (AbstractContainerScreen<?>) Core.screen();
            ContainerType type = ContainerType.match(gui);
            Slot slot = MixinHelper.getFocusedSlot(gui).orElse(null);
            // Only slots backed by the player's inventory count; a chest's own slots are ignored
            // even when hovered.
            if (slot == null || slot.container != Core.player().getInventory())
                return false;
            // With a stack on the cursor the edge flips, so a toggle fires on release instead of
            // press: a carried stack plus PRESS gives isToggleEvent false.
            if (!gui.getMenu().getCarried().isEmpty()) {
                isToggleEvent = !isToggleEvent;
            }
            boolean empty = !slot.hasItem();
            boolean toggleKey = KeyBindings.isToggle();
            int slotIndex = slot.getContainerSlot();
            // Any one of these lets the click through: the bypass key held, an empty slot, a
            // release while bypassHeld is set, or bypassAll.
            boolean shouldBypass = KeyBindings.isBypass() || empty || (ConfigManager.get().bypassHeld && event.action.isRelease) || ConfigManager.get().bypassAll;
            if (!toggleKey) {
                boolean locked = !shouldBypass && isLockedSlot(type, slotIndex);
                // A middle click on a locked slot is never blocked.
                return locked && !button.isMiddle;
            } else {
                // The other edge of a toggle click returns false, so only one of press and release
                // flips the lock.
                if (!isToggleEvent) return false;
                int slotRaw = InventoryHelper.getSlotFromIncrement(type, slotIndex);
                boolean isLocked = isLockedSlotRaw(slotRaw);
                // An empty unlocked slot stays unlocked, but a locked slot can be unlocked even
                // when empty; true is returned either way.
                if (isLocked || !empty) {
                    setLockedSlotRaw(!isLocked, slotRaw);
                }
                return true;
            }
        }
        return false;
    }

    public boolean keyboardEvent(KeyboardEvent event) {
        if (Core.isPlayer() && Core.isWorld() && Core.isScreen(AbstractContainerScreen.class)) {
            // Only the game's drop and swap-offhand keys are checked; every other key passes.
            if (!(isVanillaDropActive(event) || isVanillaSwapActive(event))) return false;
            boolean isSwapKey = isVanillaSwapActive(event);
            AbstractContainerScreen<?> gui = (AbstractContainerScreen<?>) Core.screen();
            Slot slot = MixinHelper.getFocusedSlot(gui).orElse(null);
            if (slot == null || slot.container != Core.player().getInventory()) return false;
            // Blocked when the hovered inventory slot is locked and the bypass key is up; for the
            // swap key, bypassOffhand also lets it through. Example: swap key, bypassOffhand true
            // and a locked slot give false.
            return isLockedSlot(ContainerType.match(gui), slot.getContainerSlot()) && ((!isSwapKey && !KeyBindings.isBypass()) || (isSwapKey && !ConfigManager.get().bypassOffhand && !KeyBindings.isBypass()));
        }
        return false;
    }

    public void setLockedSlots(ContainerType type, boolean state, int... slots) {
        for (int slot : slots) {
            setLockedSlot(type, state, slot);
        }
    }

    public void setLockedSlot(ContainerType type, boolean state, int slot) {
        int slotRaw = InventoryHelper.getSlotFromIncrement(type, slot);
        setLockedSlotRaw(state, slotRaw);
    }

    public void setLockedSlotsRaw(boolean state, int... slots) {
        for (int slot : slots) {
            setLockedSlotRaw(state, slot);
        }
    }

    /**
     * Saves after every single change, so setLockedSlots over three slots starts three saves.
     */
    public void setLockedSlotRaw(boolean state, int slot) {
        LockRepository repo = LockService.getLockRepository();
        if (state) {
            repo.lock(slot);
        } else {
            repo.unlock(slot);
        }

        repo.saveAsync();
    }

    public boolean isLockedSlot(ContainerType type, int slot) {
        int slotRaw = InventoryHelper.getSlotFromIncrement(type, slot);
        return isLockedSlotRaw(slotRaw);
    }

    /**
     * Takes a player inventory index.
     */
    public boolean isLockedSlot(int slotId) {
        // Converts before the lookup: inventory index 0, the first hotbar slot, becomes raw id 36.
        return isLockedSlotRaw(InventoryHelper.convertFromInventorySlot(slotId));
    }

    public boolean isOccupied(int slotId) {
        // Reads the inventory by index directly, with no raw-id conversion.
        return !Core.player().getInventory().getItem(slotId).isEmpty();
    }

    public boolean isLockedSlotRaw(int slotRaw) {
        LockRepository repo = LockService.getLockRepository();
        return repo.isLocked(slotRaw);
    }

    public void onNetworkEstablished(Connection connection) {
        Channel channel = MixinHelper.getChannel(connection);
        ChannelPipeline pipeline = channel.pipeline();
        // Added at the tail, so writes issued on the channel pass through it before the handlers
        // nearer the head.
        pipeline.addLast(new DropFetcher());
    }

    private static class DropFetcher extends ChannelOutboundHandlerAdapter {
        @Override
        public void write(ChannelHandlerContext ctx, Object msg, ChannelPromise promise) throws Exception {
            // Stays false on every early return and on any exception inside the try, so those
            // messages are forwarded by the finally block.
            boolean blocked = false;
            try {
                if (!(msg instanceof ServerboundPlayerActionPacket digging))
                    return;
                ServerboundPlayerActionPacket.Action action = digging.getAction();
                if (action != ServerboundPlayerActionPacket.Action.DROP_ITEM && action != ServerboundPlayerActionPacket.Action.DROP_ALL_ITEMS)
                    return;
                // The check uses the selected hotbar slot, taken as a hotbar index.
                LockManager manager = Components.getComponent(LockManager.class);
                if (!manager.isLockedSlot(ContainerType.HOTBAR, Core.mc().player.getInventory().getSelectedSlot()))
                    return;
                if (KeyBindings.isBypass())
                    return;
                // Only blacklist the packet in the else case
                blocked = true;
            } finally {
                // Only write if we're not blocked; a withheld write is completed so that listeners
                // on it still run
                if (!blocked) {
                    super.write(ctx, msg, promise);
                } else {
                    promise.setSuccess();
                }
            }
        }
    }

}
