// Stand-in for Minecraft 1.16's ResourceLocation.
package net.minecraft.util;

public class ResourceLocation {

    public final String namespace, path;

    public ResourceLocation(String location) {
        int colon = location.indexOf(':');
        // No character check; ":x" gets an empty namespace here, not minecraft.
        this.namespace = colon < 0 ? "minecraft" : location.substring(0, colon);
        this.path = location.substring(colon + 1);
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }

}
