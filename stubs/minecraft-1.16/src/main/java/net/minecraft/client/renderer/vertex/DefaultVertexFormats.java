// Stand-in for Minecraft 1.16's DefaultVertexFormats.
package net.minecraft.client.renderer.vertex;

public class DefaultVertexFormats {

    public static final VertexFormat field_181707_g = new VertexFormat();

}
