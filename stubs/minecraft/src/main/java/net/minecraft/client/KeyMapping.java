// Stand-in for Minecraft: a key mapping, bound to a key, counting the clicks the game has not used yet.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.Identifier;

public class KeyMapping {
    private static final List<KeyMapping> ALL = new ArrayList<>();

    private final String name;
    private final InputConstants.Key defaultKey;
    private final Category category;
    private InputConstants.Key key;
    private int clickCount;

    public KeyMapping(String name, int keyCode, Category category) {
        this.name = name;
        this.defaultKey = new InputConstants.Key(keyCode);
        this.key = this.defaultKey;
        this.category = category;
        ALL.add(this);
    }

    public static void click(InputConstants.Key key) {
        for (KeyMapping mapping : ALL) {
            if (mapping.key.equals(key))
                mapping.clickCount++;
        }
    }

    public boolean consumeClick() {
        if (clickCount == 0)
            return false;
        clickCount--;
        return true;
    }

    public boolean isDown() {
        // Reads whether the key is physically held in the window, while Minecraft's returns a flag
        // the game sets on key events.
        return InputConstants.isKeyDown(Minecraft.getInstance().getWindow(), key.getValue());
    }

    public boolean matches(InputConstants.Key key) {
        return this.key.equals(key);
    }

    public void setKey(InputConstants.Key key) {
        this.key = key;
    }

    public InputConstants.Key getDefaultKey() {
        return defaultKey;
    }

    public String getName() {
        return name;
    }

    public Category getCategory() {
        return category;
    }

    public record Category(Identifier id) {
        public static Category register(Identifier id) {
            return new Category(id);
        }
    }
}
