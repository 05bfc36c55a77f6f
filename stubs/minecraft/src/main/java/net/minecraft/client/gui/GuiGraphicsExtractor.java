// Stand-in for Minecraft: GUI drawing; prints each draw at its screen position.
package net.minecraft.client.gui;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

public class GuiGraphicsExtractor {
    private final Matrix3x2fStack pose = new Matrix3x2fStack(16);

    public Matrix3x2fStack pose() {
        return pose;
    }

    public void blit(RenderPipeline pipeline, Identifier texture, int x, int y, float u, float v, int width, int height, int regionWidth, int regionHeight, int textureWidth, int textureHeight) {
        Vector2f at = pose.transformPosition(x, y, new Vector2f());
        System.out.printf("texture %s at %d,%d size %dx%d from %d,%d size %dx%d%n", texture, Math.round(at.x), Math.round(at.y), width, height, (int) u, (int) v, regionWidth, regionHeight);
    }

    public void text(Font font, Component text, int x, int y, int color, boolean shadow) {
        Vector2f at = pose.transformPosition(x, y, new Vector2f());
        System.out.printf("text \"%s\" at %d,%d%n", text.getString(), Math.round(at.x), Math.round(at.y));
    }
}
