// Stand-in for Minecraft 1.16's GameSettings: the drop binding, the array of all bindings, then the HUD switch, in the game's order.
package net.minecraft.client;

import net.minecraft.client.settings.KeyBinding;

public class GameSettings {

    public KeyBinding field_74316_C = new KeyBinding("key.drop", 81, "key.categories.inventory");
    /**
     * Holds only the drop binding, while the game's array lists every binding.
     */
    public KeyBinding[] keyBindings = {field_74316_C};
    public boolean hideGUI;

}
