// Stand-in for Minecraft's KeyMapping: a named key that counts its presses until they are consumed.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.Identifier;

public class KeyMapping {
    private static final List<KeyMapping> ALL = new ArrayList<>();

    private final int key;
    private int clickCount;

    /**
     * The name and category are ignored in this stub; Minecraft keeps both.
     */
    public KeyMapping(String name, int key, Category category) {
        this.key = key;
        ALL.add(this);
    }

    public static void click(int key) {
        for (KeyMapping mapping : ALL) if (mapping.key == key) mapping.clickCount++;
    }

    public boolean consumeClick() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }

    public record Category(Identifier id) {
        public static final Category GAMEPLAY = new Category(Identifier.parse("gameplay"));
    }
}
