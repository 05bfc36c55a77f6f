package com.peltedex.itemlocks.util.reflect;

import net.minecraft.client.gui.screen.inventory.ContainerScreen;

public class ReflectUtil {

    /**
     * The screen's height, field_147000_g, is protected, so it is read by reflection.
     */
    public static int getYSize(ContainerScreen screen) {
        try {
            // The field is looked up on every call. A missing field surfaces as
            // IllegalStateException, and the boxed value is unboxed to int.
            return (int) ReflectField.forField(ContainerScreen.class.getDeclaredField("field_147000_g")).get(screen);
        } catch (NoSuchFieldException e) {
            throw new IllegalStateException(e);
        }
    }

}
