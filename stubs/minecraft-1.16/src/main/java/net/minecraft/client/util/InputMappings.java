// Stand-in for Minecraft 1.16's InputMappings.
package net.minecraft.client.util;

import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;

public class InputMappings {

    public static Input func_197954_a(int keyCode, int scanCode) {
        return keyCode == -1 ? new Input(true, scanCode) : new Input(false, keyCode);
    }

    public record Input(boolean scanCode, int code) {

        public int func_197937_c() {
            return code;
        }

        public ITextComponent func_237520_d_() {
            // Keysyms 33-96 show as a character, others as key N, untranslated.
            return new StringTextComponent(!scanCode && code > 32 && code < 97 ? String.valueOf((char) code) : "key " + code);
        }

    }

}
