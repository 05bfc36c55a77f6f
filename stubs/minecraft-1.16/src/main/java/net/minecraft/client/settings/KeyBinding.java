// Stand-in for Minecraft 1.16's KeyBinding with Forge's additions: held state and clicks counted from the key it is bound to.
package net.minecraft.client.settings;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.util.InputMappings;

public class KeyBinding {

    private static final Map<InputMappings.Input, KeyBinding> BY_KEY = new HashMap<>();

    private final String keyDescription;
    private final InputMappings.Input keyCodeDefault;
    private final String keyCategory;
    private InputMappings.Input keyCode;
    private boolean pressed;
    private int pressTime;

    public KeyBinding(String description, int keyCode, String category) {
        this.keyDescription = description;
        this.keyCode = this.keyCodeDefault = InputMappings.func_197954_a(keyCode, -1);
        this.keyCategory = category;
        // One binding per key: a later one replaces the earlier, where Forge keeps them all.
        BY_KEY.put(this.keyCode, this);
    }

    public static void setKeyBindState(InputMappings.Input key, boolean held) {
        KeyBinding binding = BY_KEY.get(key);
        if (binding != null)
            binding.pressed = held;
    }

    public static void onTick(InputMappings.Input key) {
        KeyBinding binding = BY_KEY.get(key);
        if (binding != null)
            binding.pressTime++;
    }

    public boolean func_151468_f() {
        if (pressTime == 0)
            return false;
        pressTime--;
        return true;
    }

    public boolean func_151470_d() {
        return pressed;
    }

    public String func_151464_g() {
        return keyDescription;
    }

    public String func_151466_e() {
        return keyCategory;
    }

    public InputMappings.Input func_197977_i() {
        return keyCodeDefault;
    }

    public InputMappings.Input getKey() {
        return keyCode;
    }

    public void setToDefault() {
        keyCode = keyCodeDefault;
    }

    public boolean isActiveAndMatches(InputMappings.Input key) {
        // Compares the key only; Forge also requires an active conflict context and modifier.
        return key.equals(keyCode);
    }

}
