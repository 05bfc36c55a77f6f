// Stand-in for Minecraft 1.16's BufferBuilder: records vertices and prints each quad with the bound texture on draw.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.renderer.vertex.VertexFormat;

public class BufferBuilder {

    private final List<double[]> vertices = new ArrayList<>();
    private double[] vertex;

    /**
     * Mode and format are ignored; every four vertices count as one quad, unlike Minecraft, which
     * draws by mode.
     */
    public void func_181668_a(int mode, VertexFormat format) {
        vertices.clear();
    }

    public BufferBuilder func_225582_a_(double x, double y, double z) {
        vertex = new double[] {x, y, 0, 0};
        return this;
    }

    public BufferBuilder func_225583_a_(float u, float v) {
        vertex[2] = u;
        vertex[3] = v;
        return this;
    }

    public void func_181675_d() {
        vertices.add(vertex);
    }

    // Each quad is printed as its rectangle on screen and the rectangle of the bound texture, in pixels.
    void draw() {
        Minecraft mc = Minecraft.func_71410_x();
        TextureManager textures = mc.field_71446_o;
        for (int i = 0; i + 4 <= vertices.size(); i += 4) {
            double[] min = {1e9, 1e9, 1e9, 1e9}, max = {-1e9, -1e9, -1e9, -1e9};
            for (double[] v : vertices.subList(i, i + 4))
                for (int k = 0; k < 4; k++) {
                    min[k] = Math.min(min[k], v[k]);
                    max[k] = Math.max(max[k], v[k]);
                }
            mc.out.printf("texture %s at %.0f,%.0f size %.0fx%.0f from %.0f,%.0f size %.0fx%.0f%n", textures.bound, min[0], min[1],
                    max[0] - min[0], max[1] - min[1], min[2] * textures.width, min[3] * textures.height,
                    (max[2] - min[2]) * textures.width, (max[3] - min[3]) * textures.height);
        }
        vertices.clear();
    }

}
