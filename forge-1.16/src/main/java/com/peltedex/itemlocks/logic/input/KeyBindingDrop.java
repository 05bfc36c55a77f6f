/*
 * Wraps an existing key binding so that the inherited func_151468_f result is replaced by false
 * while KeyBindings.isDropForbidden holds.
 */
package com.peltedex.itemlocks.logic.input;

import com.peltedex.itemlocks.util.reflect.ReflectClass;

import net.minecraft.client.settings.KeyBinding;

public class KeyBindingDrop extends KeyBinding {

    private final KeyBinding original;

    public KeyBindingDrop(KeyBinding bind) {
        super(bind.func_151464_g(), bind.func_197977_i().func_197937_c(), bind.func_151466_e());

        this.original = bind;

        ReflectClass reflect = ReflectClass.forClass(KeyBinding.class);

        reflect.clone(this.original, this);
    }

    @Override
    public boolean func_151468_f() {
        // The inherited call runs first, so it still happens when false is returned.
        boolean result = super.func_151468_f();
        if (KeyBindings.isDropForbidden())
            return false;
        return result;
    }

}
