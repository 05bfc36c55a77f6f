// Stand-in for Minecraft 1.16's Style.
package net.minecraft.util.text;

import net.minecraft.util.text.event.HoverEvent;

/**
 * Keeps only a colour and a hover event; the game's other style parts are absent.
 */
public class Style {

    public static final Style field_240709_b_ = new Style(null, null);

    private final TextFormatting color;
    private final HoverEvent hoverEvent;

    private Style(TextFormatting color, HoverEvent hoverEvent) {
        this.color = color;
        this.hoverEvent = hoverEvent;
    }

    public Style func_240712_a_(TextFormatting color) {
        return new Style(color, hoverEvent);
    }

    public Style func_240716_a_(HoverEvent hoverEvent) {
        return new Style(color, hoverEvent);
    }

    public HoverEvent func_150210_i() {
        return hoverEvent;
    }

}
