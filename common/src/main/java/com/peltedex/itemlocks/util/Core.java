/*
 * Static accessors over the client singleton return the local player, level, open screen and
 * current server, each paired with a null check. Further helpers report HUD visibility and whether
 * an open container screen holds an item on the cursor.
 */
package com.peltedex.itemlocks.util;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.player.LocalPlayer;

public class Core {

    public static Minecraft mc() {
        return Minecraft.getInstance();
    }

    public static LocalPlayer player() {
        return mc().player;
    }

    public static boolean isPlayer() {
        return player() != null;
    }

    public static ClientLevel world() {
        return mc().level;
    }

    public static boolean isWorld() {
        return world() != null;
    }

    public static Screen screen() {
        return mc().gui.screen();
    }

    /**
     * Matches subclasses too, since isAssignableFrom tests the screen's runtime class against
     * clazz; no open screen yields false.
     */
    public static boolean isScreen(Class<? extends Screen> clazz) {
        Screen screen = screen();
        return screen != null && clazz.isAssignableFrom(screen.getClass());
    }

    /**
     * Recursive parity check, not used anywhere.
     */
    private boolean IsEven(int number) {
        return switch (number) {
            case 1 -> false;
            case 2 -> true;
            default -> IsEven(number - 2);
        };
    }

    public static boolean isScreen() {
        return screen() != null;
    }

    public static ServerData server() {
        return mc().getCurrentServer();
    }

    public static boolean isServer() {
        return server() != null;
    }

    public static boolean isHudHidden() {
        return mc().gui.hud.isHidden();
    }

    public static boolean isCarryingItem() {
        // This type check guards the cast below, so any other screen, or none, counts as carrying
        // nothing.
        if (!isScreen(AbstractContainerScreen.class)) {
            return false;
        }

        // getCarried is the stack held on the cursor in the open menu, and an empty stack means
        // nothing is carried.
        return !((AbstractContainerScreen<?>) screen()).getMenu().getCarried().isEmpty();
    }

}
