// Stand-in for Minecraft 1.16's Screen: a titled screen with buttons; draws its buttons and tooltips, passes clicks on.
package net.minecraft.client.gui.screen;

import com.mojang.blaze3d.matrix.MatrixStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.widget.Widget;
import net.minecraft.util.IReorderingProcessor;
import net.minecraft.util.text.ITextComponent;

public class Screen {

    public final ITextComponent title;
    protected final List<Widget> buttons = new ArrayList<>();

    protected Screen(ITextComponent title) {
        this.title = title;
    }

    /**
     * Only clears the buttons; the real screen also stores the client and size and then runs its
     * own init hook.
     */
    public void func_231158_b_(Minecraft mc, int width, int height) {
        buttons.clear();
    }

    protected <T extends Widget> T func_230480_a_(T button) {
        buttons.add(button);
        return button;
    }

    public void func_230430_a_(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
        for (Widget button : buttons)
            button.render();
    }

    // The stand-in draws no background.
    public void func_238651_a_(MatrixStack matrixStack, int offset) {
    }

    public void func_238654_b_(MatrixStack matrixStack, List<? extends IReorderingProcessor> lines, int mouseX, int mouseY) {
        for (int i = 0; i < lines.size(); i++)
            Minecraft.func_71410_x().field_71466_p.func_238405_a_(matrixStack, lines.get(i).text(), mouseX + 12, mouseY - 12 + i * 10, 0xFFFFFF);
    }

    public void func_231175_as__() {
        Minecraft.func_71410_x().func_147108_a(null);
    }

    public void mouseClicked(double mouseX, double mouseY, int button) {
        for (Widget widget : new ArrayList<>(buttons))
            if (widget.mouseClicked(mouseX, mouseY, button))
                return;
    }

}
