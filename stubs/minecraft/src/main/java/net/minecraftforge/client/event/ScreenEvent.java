// Stand-in for Forge: a screen's mouse buttons and keys, which a listener may cancel, and its rendering.
package net.minecraftforge.client.event;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.eventbus.api.bus.CancellableEventBus;
import net.minecraftforge.eventbus.api.bus.EventBus;

public class ScreenEvent {
    private final Screen screen;

    public ScreenEvent(Screen screen) {
        this.screen = screen;
    }

    public Screen getScreen() {
        return screen;
    }

    /**
     * Only the button here; Forge's mouse events also give the cursor's position.
     */
    public static class MouseInput extends ScreenEvent {
        private final int button;

        public MouseInput(Screen screen, int button) {
            super(screen);
            this.button = button;
        }

        public int getButton() {
            return button;
        }
    }

    public static class MouseButtonPressed {
        public static class Pre extends MouseInput {
            public static final CancellableEventBus<Pre> BUS = new CancellableEventBus<>();

            public Pre(Screen screen, int button) {
                super(screen, button);
            }
        }
    }

    public static class MouseButtonReleased {
        public static class Pre extends MouseInput {
            public static final CancellableEventBus<Pre> BUS = new CancellableEventBus<>();

            public Pre(Screen screen, int button) {
                super(screen, button);
            }
        }
    }

    public static class KeyPressed {
        public static class Pre extends ScreenEvent {
            public static final CancellableEventBus<Pre> BUS = new CancellableEventBus<>();
            private final int keyCode;
            private final int scanCode;

            /**
             * No modifiers here; Forge's key event also reports the held modifier keys.
             */
            public Pre(Screen screen, int keyCode, int scanCode) {
                super(screen);
                this.keyCode = keyCode;
                this.scanCode = scanCode;
            }

            public int getKeyCode() {
                return keyCode;
            }

            public int getScanCode() {
                return scanCode;
            }
        }
    }

    public static class Render {
        public static class Post extends ScreenEvent {
            public static final EventBus<Post> BUS = new EventBus<>();
            private final GuiGraphicsExtractor graphics;

            /**
             * Only graphics here; Forge's render event also gives mouse position and partial tick.
             */
            public Post(Screen screen, GuiGraphicsExtractor graphics) {
                super(screen);
                this.graphics = graphics;
            }

            public GuiGraphicsExtractor getGuiGraphics() {
                return graphics;
            }
        }
    }
}
