// Stand-in for Minecraft 1.16's TranslationTextComponent: the loaded text for a key, or the key when no language has it.
package net.minecraft.util.text;

public class TranslationTextComponent extends StringTextComponent {

    public TranslationTextComponent(String key) {
        // Looked up once here; Minecraft looks the key up when shown.
        super(LanguageMap.getOrDefault(key));
    }

}
