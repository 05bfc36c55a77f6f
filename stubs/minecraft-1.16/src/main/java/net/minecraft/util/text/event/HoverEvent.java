// Stand-in for Minecraft 1.16's HoverEvent.
package net.minecraft.util.text.event;

public class HoverEvent {

    private final Action action;
    private final Object value;

    public HoverEvent(Action action, Object value) {
        this.action = action;
        this.value = value;
    }

    public Action func_150701_a() {
        return action;
    }

    public Object func_240662_a_(Action action) {
        return this.action == action ? value : null;
    }

    public static class Action {

        /**
         * The sole action; the game also has item and entity actions.
         */
        public static final Action field_230550_a_ = new Action();

    }

}
