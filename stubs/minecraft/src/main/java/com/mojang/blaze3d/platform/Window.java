// Stand-in for Minecraft: the game window, its GUI-scaled size and the keys held down on it.
package com.mojang.blaze3d.platform;

import java.util.HashSet;
import java.util.Set;

public class Window {
    private final Set<Integer> keysDown = new HashSet<>();

    public int getGuiScaledWidth() {
        // Size is fixed here; the game's depends on window and scale.
        return 320;
    }

    public int getGuiScaledHeight() {
        return 240;
    }

    public void setKeyDown(int keyCode, boolean down) {
        if (down)
            keysDown.add(keyCode);
        else
            keysDown.remove(keyCode);
    }

    public boolean isKeyDown(int keyCode) {
        return keysDown.contains(keyCode);
    }
}
