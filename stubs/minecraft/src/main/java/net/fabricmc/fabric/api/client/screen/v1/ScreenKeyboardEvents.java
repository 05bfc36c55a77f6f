// Stand-in for Fabric API: a screen's key presses, which a callback may cancel.
package net.fabricmc.fabric.api.client.screen.v1;

import java.util.Map;
import java.util.WeakHashMap;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.client.gui.screens.Screen;

public class ScreenKeyboardEvents {
    private static final Map<Screen, Event<AllowKeyPress>> PRESS = new WeakHashMap<>();

    public static Event<AllowKeyPress> allowKeyPress(Screen screen) {
        return PRESS.computeIfAbsent(screen, s -> new Event<>());
    }

    public interface AllowKeyPress {
        boolean allowKeyPress(Screen screen, int key, int scancode, int modifiers);
    }
}
