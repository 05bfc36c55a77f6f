// Stand-in for Minecraft 1.16's GameSettings: the drop binding, the HUD switch, and last the array of all bindings.
package net.minecraft.client;

import net.minecraft.client.settings.KeyBinding;

public class GameSettings {

    public KeyBinding field_74316_C = new KeyBinding("key.drop", 81, "key.categories.inventory");
    public boolean hideGUI;
    public KeyBinding[] keyBindings = {field_74316_C};

}
