// Stand-in for Minecraft: a render pipeline, known by its location.
package com.mojang.blaze3d.pipeline;

import net.minecraft.resources.Identifier;

public class RenderPipeline {
    private final Identifier location;

    private RenderPipeline(Identifier location) {
        this.location = location;
    }

    /**
     * The snippets are ignored, while Minecraft's builder starts from their settings.
     */
    public static Builder builder(Snippet... snippets) {
        return new Builder();
    }

    public static class Builder {
        private Identifier location;

        public Builder withLocation(Identifier location) {
            this.location = location;
            return this;
        }

        public RenderPipeline build() {
            return new RenderPipeline(location);
        }
    }

    public static class Snippet {
    }
}
