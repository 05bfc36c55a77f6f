package com.peltedex.itemlocks.common;

import com.mojang.blaze3d.platform.InputConstants;

/**
 * A key pressed on a screen, as a start hands it from its loader to LockManager.
 */
public class KeyboardEvent {

    /**
     * The physical key, matched by LockManager against the current KeyMapping bindings.
     */
    public final InputConstants.Key key;

    public KeyboardEvent(InputConstants.Key key) {
        this.key = key;
    }
}
