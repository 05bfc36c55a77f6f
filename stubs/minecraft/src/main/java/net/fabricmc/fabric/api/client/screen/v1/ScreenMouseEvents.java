// Stand-in for Fabric API: a screen's mouse presses and releases, which a callback may cancel.
package net.fabricmc.fabric.api.client.screen.v1;

import java.util.Map;
import java.util.WeakHashMap;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.client.gui.screens.Screen;

public class ScreenMouseEvents {
    private static final Map<Screen, Event<AllowMouseClick>> CLICK = new WeakHashMap<>();
    private static final Map<Screen, Event<AllowMouseRelease>> RELEASE = new WeakHashMap<>();

    public static Event<AllowMouseClick> allowMouseClick(Screen screen) {
        return CLICK.computeIfAbsent(screen, s -> new Event<>());
    }

    public static Event<AllowMouseRelease> allowMouseRelease(Screen screen) {
        return RELEASE.computeIfAbsent(screen, s -> new Event<>());
    }

    public interface AllowMouseClick {
        boolean allowMouseClick(Screen screen, double mouseX, double mouseY, int button);
    }

    public interface AllowMouseRelease {
        boolean allowMouseRelease(Screen screen, double mouseX, double mouseY, int button);
    }
}
