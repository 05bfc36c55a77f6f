// Stand-in for Forge's ClientRegistry (1.16): adds a key binding to the game's settings and prints it.
package net.minecraftforge.fml.client.registry;

import java.util.Arrays;

import net.minecraft.client.GameSettings;
import net.minecraft.client.Minecraft;
import net.minecraft.client.settings.KeyBinding;

public class ClientRegistry {

    public static void registerKeyBinding(KeyBinding key) {
        Minecraft mc = Minecraft.func_71410_x();
        GameSettings settings = mc.field_71474_y;
        settings.keyBindings = Arrays.copyOf(settings.keyBindings, settings.keyBindings.length + 1);
        settings.keyBindings[settings.keyBindings.length - 1] = key;
        // The printing is this stub's own; Forge only adds the binding.
        mc.out.println("key " + key.func_151464_g() + " " + key.getKey().func_197937_c() + " " + key.func_151466_e());
    }

}
