/*
 * Screen kinds passed into slot mapping; match returns CONTAINER for every screen.
 */
package com.peltedex.itemlocks.util.enums;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;

public enum ContainerType {
    HOTBAR,
    CONTAINER;

    public static ContainerType match(AbstractContainerScreen<?> screen) {
        return CONTAINER;
    }
}
