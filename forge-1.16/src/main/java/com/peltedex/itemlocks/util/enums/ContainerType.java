/*
 * Sorts container screens: InventoryScreen gives INVENTORY and any other ContainerScreen gives
 * CONTAINER, so match never returns HOTBAR.
 */
package com.peltedex.itemlocks.util.enums;

import net.minecraft.client.gui.screen.inventory.ContainerScreen;
import net.minecraft.client.gui.screen.inventory.InventoryScreen;

public enum ContainerType {

    HOTBAR, INVENTORY, CONTAINER;

    public static ContainerType match(ContainerScreen screen) {
        return screen instanceof InventoryScreen ? INVENTORY : CONTAINER;
    }

}
