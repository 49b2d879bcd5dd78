// Stand-in for Minecraft's MutableComponent: text with appended parts; styles are accepted and not drawn.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public final class MutableComponent implements Component {
    private final StringBuilder text;

    MutableComponent(String text) {
        this.text = new StringBuilder(text);
    }

    public MutableComponent withStyle(ChatFormatting... formats) { return this; }

    public MutableComponent append(Component sibling) {
        text.append(sibling.getString());
        return this;
    }

    @Override public String getString() { return text.toString(); }
    @Override public String toString() { return getString(); }
}
