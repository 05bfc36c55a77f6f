/*
 * Static shortcuts to the client's game, player, world, open screen and server data; each is*
 * method is a null check on the matching getter, and every call reads the current value afresh.
 */
package com.peltedex.itemlocks.util;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.world.ClientWorld;

public class Core {

    public static Minecraft mc() {
        return Minecraft.func_71410_x();
    }

    public static ClientPlayerEntity player() {
        return mc().field_71439_g;
    }

    public static boolean isPlayer() {
        return player() != null;
    }

    public static ClientWorld world() {
        return mc().field_71441_e;
    }

    public static boolean isWorld() {
        return world() != null;
    }

    public static Screen screen() {
        return mc().field_71462_r;
    }

    /**
     * isAssignableFrom matches subclasses too: with an InventoryScreen open,
     * isScreen(ContainerScreen.class) is true.
     */
    public static boolean isScreen(Class<? extends Screen> clazz) {
        Screen screen = screen();
        return screen != null && clazz.isAssignableFrom(screen.getClass());
    }

    public static boolean isScreen() {
        return screen() != null;
    }

    public static ServerData server() {
        return mc().func_147104_D();
    }

    public static boolean isServer() {
        return server() != null;
    }

}
