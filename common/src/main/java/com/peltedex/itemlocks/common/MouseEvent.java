package com.peltedex.itemlocks.common;

/**
 * A mouse button pressed or released on a screen, as a start hands it from its loader to LockManager.
 */
public class MouseEvent {

    public final EMouseAction action;
    /**
     * Null for a button other than left, right and middle.
     */
    public final EMouseButton button;

    public MouseEvent(EMouseAction action, int button) {
        this.action = action;
        // Ids 0 to 2 map to LEFT, RIGHT and MIDDLE. An id of 3 or -1 gives null.
        this.button = button >= 0 && button < EMouseButton.values().length ? EMouseButton.values()[button] : null;
    }

    public enum EMouseAction {
        PRESS(true, false),
        RELEASE(false, true);

        /**
         * Exactly one of these is true for each constant.
         */
        public final boolean isPress;
        public final boolean isRelease;

        EMouseAction(boolean isPress, boolean isRelease) {
            this.isPress = isPress;
            this.isRelease = isRelease;
        }
    }

    /**
     * In the order of the game's button ids: 0 left, 1 right, 2 middle.
     */
    public enum EMouseButton {
        LEFT(false),
        RIGHT(false),
        MIDDLE(true);

        public final boolean isMiddle;

        EMouseButton(boolean isMiddle) {
            this.isMiddle = isMiddle;
        }
    }
}
