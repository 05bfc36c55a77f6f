// Stand-in for Minecraft: a chat text; a translatable one shows its loaded text, or its key when no language has it.
package net.minecraft.network.chat;

import net.minecraft.locale.Language;

public interface Component {
    String getString();

    static MutableComponent literal(String text) {
        return new MutableComponent(text);
    }

    static MutableComponent translatable(String key) {
        // The text is looked up once here; Minecraft looks it up each time it is shown.
        return new MutableComponent(Language.getOrDefault(key));
    }
}
