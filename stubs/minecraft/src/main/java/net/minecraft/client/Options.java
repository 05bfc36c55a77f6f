// Stand-in for Minecraft: the game settings with the vanilla key mappings the mod reads.
package net.minecraft.client;

import net.minecraft.resources.Identifier;

public class Options {
    private static final KeyMapping.Category INVENTORY = new KeyMapping.Category(Identifier.fromNamespaceAndPath("minecraft", "inventory"));

    public final KeyMapping keyDrop = new KeyMapping("key.drop", 81, INVENTORY);
    public final KeyMapping keySwapOffhand = new KeyMapping("key.swapOffhand", 70, INVENTORY);

    /**
     * Adds a mod's key mapping to the controls, as the loaders do, and shows it.
     */
    public void addKeyMapping(KeyMapping mapping) {
        System.out.println("key " + mapping.getName() + " " + mapping.getDefaultKey().getValue() + " " + mapping.getCategory().id());
    }
}
