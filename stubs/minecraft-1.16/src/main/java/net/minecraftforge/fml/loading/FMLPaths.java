// Stand-in for Forge's FMLPaths (1.16).
package net.minecraftforge.fml.loading;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public enum FMLPaths {

    CONFIGDIR("config");

    /**
     * Until loadAbsolutePaths runs, paths resolve against the working directory, while Forge's
     * paths are unset.
     */
    private static Path gameDir = Paths.get("");

    private final String relative;

    FMLPaths(String relative) {
        this.relative = relative;
    }

    public Path get() {
        return gameDir.resolve(relative);
    }

    public static void loadAbsolutePaths(Path root) {
        gameDir = root;
        try {
            Files.createDirectories(CONFIGDIR.get());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

}
