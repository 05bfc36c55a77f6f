// Stand-in for Minecraft 1.16's Widget: a labelled box that takes left clicks while active; prints itself when drawn.
package net.minecraft.client.gui.widget;

import net.minecraft.client.Minecraft;
import net.minecraft.util.text.ITextComponent;

public class Widget {

    private final int x, y, width, height;
    private ITextComponent message;
    public boolean field_230693_o_ = true;

    public Widget(int x, int y, int width, int height, ITextComponent message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public void func_238482_a_(ITextComponent message) {
        this.message = message;
    }

    public void render() {
        Minecraft.func_71410_x().out.println("button \"" + message.getString() + "\" at " + x + "," + y + (field_230693_o_ ? "" : " inactive"));
    }

    /**
     * Unlike the real widget, there is no visibility check and no click sound.
     */
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (!field_230693_o_ || button != 0 || mouseX < x || mouseY < y || mouseX >= x + width || mouseY >= y + height)
            return false;
        onClick();
        return true;
    }

    protected void onClick() {
    }

}
