/*
 * Static shortcuts that cast game objects to the mixin accessor interfaces to read the hovered
 * slot, the screen's left, top and height, a key mapping's bound key and a connection's Netty
 * channel. Each cast works only on classes the matching mixin was applied to; LockManager relies
 * on getFocusedSlot and getChannel.
 */
package com.peltedex.itemlocks.fabric;

import com.mojang.blaze3d.platform.InputConstants;
import com.peltedex.itemlocks.mixin.AbstractContainerScreenAccessor;
import com.peltedex.itemlocks.mixin.ConnectionAccessor;
import com.peltedex.itemlocks.mixin.KeyMappingAccessor;

import io.netty.channel.Channel;

import java.util.Optional;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.Connection;
import net.minecraft.world.inventory.Slot;

/**
 * Reads what the game keeps private through the mixin accessors.
 */
public class MixinHelper {

    /**
     * Empty when the pointer is over no slot, so callers can fall back with orElse(null).
     */
    public static Optional<Slot> getFocusedSlot(AbstractContainerScreen<?> screen) {
        return Optional.ofNullable(((AbstractContainerScreenAccessor) screen).getHoveredSlot());
    }

    /**
     * The slot whose container index counts; in every screen the game has that is the slot itself.
     */
    public static Slot getSlot(Slot slot) {
        return slot;
    }

    /**
     * Screen position of the container image's left edge.
     */
    public static int getX(AbstractContainerScreen<?> screen) {
        return ((AbstractContainerScreenAccessor) screen).getLeftPos();
    }

    public static int getY(AbstractContainerScreen<?> screen) {
        return ((AbstractContainerScreenAccessor) screen).getTopPos();
    }

    public static int getYSize(AbstractContainerScreen<?> screen) {
        return ((AbstractContainerScreenAccessor) screen).getImageHeight();
    }

    public static InputConstants.Key getKey(KeyMapping keyMapping) {
        return ((KeyMappingAccessor) keyMapping).getKey();
    }

    public static Channel getChannel(Connection connection) {
        return ((ConnectionAccessor) connection).getChannel();
    }
}
