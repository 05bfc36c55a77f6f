// Stand-in for Forge's ModConfig (1.16).
package net.minecraftforge.fml.config;

public class ModConfig {

    public enum Type {
        /**
         * Forge also has COMMON and SERVER.
         */
        CLIENT
    }

}
