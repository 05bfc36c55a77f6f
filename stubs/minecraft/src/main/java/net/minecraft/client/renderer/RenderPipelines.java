// Stand-in for Minecraft: the registered render pipelines.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.Identifier;

public class RenderPipelines {
    private static final List<RenderPipeline> PIPELINES = new ArrayList<>();

    /**
     * Empty here, while Minecraft's snippet sets shaders, sampler and vertex format.
     */
    public static final RenderPipeline.Snippet GUI_TEXTURED_SNIPPET = new RenderPipeline.Snippet();
    public static final RenderPipeline GUI_TEXTURED = register(RenderPipeline.builder(GUI_TEXTURED_SNIPPET)
            .withLocation(Identifier.fromNamespaceAndPath("minecraft", "pipeline/gui_textured")).build());

    public static RenderPipeline register(RenderPipeline pipeline) {
        PIPELINES.add(pipeline);
        return pipeline;
    }
}
