// Stand-in for Minecraft 1.16's TextureManager: binds a texture from the class path and knows its size.
package net.minecraft.client.renderer.texture;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

import javax.imageio.ImageIO;

import net.minecraft.util.ResourceLocation;

public class TextureManager {

    public ResourceLocation bound;
    public int width, height;

    public void func_110577_a(ResourceLocation location) {
        bound = location;
        try (InputStream in = TextureManager.class.getResourceAsStream("/assets/" + location.namespace + "/" + location.path)) {
            // A missing file leaves the size 0, where the game binds its missing-texture image.
            BufferedImage image = in == null ? null : ImageIO.read(in);
            width = image == null ? 0 : image.getWidth();
            height = image == null ? 0 : image.getHeight();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

}
