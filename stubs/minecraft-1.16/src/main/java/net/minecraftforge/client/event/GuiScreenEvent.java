// Stand-in for Forge's GuiScreenEvent (1.16): cancelable mouse and key events of a screen.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

/**
 * Holds no screen, and the events lack Forge's Pre and Post forms.
 */
public class GuiScreenEvent extends Event {

    public static class MouseInputEvent extends GuiScreenEvent {

        @Override
        public boolean isCancelable() {
            return true;
        }

    }

    public static class MouseClickedEvent extends MouseInputEvent {

        private final int button;

        /**
         * No mouse position is carried.
         */
        public MouseClickedEvent(int button) {
            this.button = button;
        }

        public int getButton() {
            return button;
        }

    }

    public static class MouseReleasedEvent extends MouseInputEvent {

        private final int button;

        public MouseReleasedEvent(int button) {
            this.button = button;
        }

        public int getButton() {
            return button;
        }

    }

    public static class KeyboardKeyPressedEvent extends GuiScreenEvent {

        private final int keyCode, scanCode;

        /**
         * No modifiers are carried, unlike Forge.
         */
        public KeyboardKeyPressedEvent(int keyCode, int scanCode) {
            this.keyCode = keyCode;
            this.scanCode = scanCode;
        }

        public int getKeyCode() {
            return keyCode;
        }

        public int getScanCode() {
            return scanCode;
        }

        @Override
        public boolean isCancelable() {
            return true;
        }

    }

}
