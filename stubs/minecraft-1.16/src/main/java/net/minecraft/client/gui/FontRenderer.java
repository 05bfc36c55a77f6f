// Stand-in for Minecraft 1.16's FontRenderer: 6 pixels a character, 9 a line; prints what it draws.
package net.minecraft.client.gui;

import com.mojang.blaze3d.matrix.MatrixStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.util.IReorderingProcessor;
import net.minecraft.util.text.ITextComponent;

public class FontRenderer {

    public final int field_78288_b = 9;

    public int func_78256_a(String text) {
        return text.length() * 6;
    }

    public int func_243246_a(MatrixStack matrixStack, ITextComponent text, float x, float y, int color) {
        return func_238405_a_(matrixStack, text.getString(), x, y, color);
    }

    /**
     * Ignores the color and prints the position cut to whole numbers; the real renderer draws in
     * that color at the float position.
     */
    public int func_238405_a_(MatrixStack matrixStack, String text, float x, float y, int color) {
        Minecraft.func_71410_x().out.println("text \"" + text + "\" at " + (int) x + "," + (int) y);
        return (int) x + func_78256_a(text);
    }

    public List<IReorderingProcessor> func_238425_b_(ITextComponent text, int width) {
        List<IReorderingProcessor> lines = new ArrayList<>();
        String line = "";
        for (String word : text.getString().split(" ")) {
            if (!line.isEmpty() && func_78256_a(line + " " + word) > width) {
                String full = line;
                lines.add(() -> full);
                line = word;
            } else {
                line = line.isEmpty() ? word : line + " " + word;
            }
        }
        String last = line;
        lines.add(() -> last);
        return lines;
    }

}
