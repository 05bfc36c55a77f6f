// Stand-in for Forge: the game's folders, under the game directory.
package net.minecraftforge.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    CONFIGDIR("config");

    private final Path path;

    FMLPaths(String path) {
        this.path = Path.of(path);
    }

    /**
     * Relative to the working directory here; Forge resolves it under the game directory.
     */
    public Path get() {
        return path;
    }
}
