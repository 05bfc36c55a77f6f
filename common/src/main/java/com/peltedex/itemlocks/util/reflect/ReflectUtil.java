/*
 * Reads the private imageHeight of AbstractContainerScreen by reflection, looking the field up
 * again on every call. A missing or unreadable field is rethrown as an IllegalStateException
 * wrapping the cause.
 */
package com.peltedex.itemlocks.util.reflect;

import java.lang.reflect.Field;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;

public class ReflectUtil {

    /**
     * The container screen's image height, a private field of the game.
     */
    public static int getYSize(AbstractContainerScreen<?> screen) {
        try {
            Field field = AbstractContainerScreen.class.getDeclaredField("imageHeight");
            field.setAccessible(true);
            return field.getInt(screen);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
