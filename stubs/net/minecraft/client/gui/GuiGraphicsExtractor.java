// Stand-in for Minecraft's GuiGraphicsExtractor: collects the text a frame draws, as "x,y  text"; shapes and items are not drawn.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;

public final class GuiGraphicsExtractor {
    private final List<String> texts = new ArrayList<>();
    private int scissorTop = Integer.MIN_VALUE, scissorBottom = Integer.MAX_VALUE;

    public List<String> getTexts() { return texts; }

    /**
     * Does nothing in this stub; Minecraft draws the rectangle.
     */
    public void fill(int x1, int y1, int x2, int y2, int color) {}

    public void item(ItemStack stack, int x, int y) {}

    /** Text whose top lies outside the scissor band is clipped away. */
    public void text(Font font, String text, int x, int y, int color, boolean shadow) {
        if (y >= scissorTop && y < scissorBottom) texts.add(x + "," + y + "  " + text);
    }

    public void text(Font font, Component text, int x, int y, int color, boolean shadow) {
        text(font, text.getString(), x, y, color, shadow);
    }

    public void text(Font font, FormattedCharSequence text, int x, int y, int color, boolean shadow) {
        text(font, text.text(), x, y, color, shadow);
    }

    public void centeredText(Font font, String text, int x, int y, int color) {
        text(font, text, x - font.width(text) / 2, y, color, true);
    }

    public void centeredText(Font font, Component text, int x, int y, int color) {
        centeredText(font, text.getString(), x, y, color);
    }

    /**
     * Only the vertical band is kept in this stub; the x bounds are ignored, whereas Minecraft
     * clips on both axes.
     */
    public void enableScissor(int x1, int y1, int x2, int y2) {
        scissorTop = y1;
        scissorBottom = y2;
    }

    public void disableScissor() {
        scissorTop = Integer.MIN_VALUE;
        scissorBottom = Integer.MAX_VALUE;
    }
}
