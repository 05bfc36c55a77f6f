// Stand-in for Minecraft: key codes (GLFW's) and the physical key state, read from the window.
package com.mojang.blaze3d.platform;

public class InputConstants {
    public static final int KEY_B = 66;
    public static final int KEY_C = 67;
    public static final int KEY_N = 78;
    public static final Key UNKNOWN = new Key(-1);

    public static Key getKey(int keyCode, int scanCode) {
        // The scan code is ignored here.
        return new Key(keyCode);
    }

    public static boolean isKeyDown(Window window, int keyCode) {
        return window.isKeyDown(keyCode);
    }

    public record Key(int getValue) {
    }
}
