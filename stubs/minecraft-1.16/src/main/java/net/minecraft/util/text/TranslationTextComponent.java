// Stand-in for Minecraft 1.16's TranslationTextComponent: the game's text for a key, or the key when no language has it.
package net.minecraft.util.text;

import java.util.Map;

public class TranslationTextComponent extends StringTextComponent {

    private static final Map<String, String> EN_US = Map.of("gui.back", "Back", "gui.yes", "Yes", "gui.no", "No");

    public TranslationTextComponent(String key) {
        super(EN_US.getOrDefault(key, key));
    }

}
