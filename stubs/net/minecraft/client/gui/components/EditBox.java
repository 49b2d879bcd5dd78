// Stand-in for Minecraft's EditBox: a text field that takes typed characters and Backspace while focused.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private String value = "";
    private int maxLength = 32;
    private Consumer<String> responder;
    private Component hint;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    public void setMaxLength(int maxLength) { this.maxLength = maxLength; }
    public void setResponder(Consumer<String> responder) { this.responder = responder; }
    public void setHint(Component hint) { this.hint = hint; }
    public String getValue() { return value; }

    public void setValue(String value) {
        this.value = value.length() > maxLength ? value.substring(0, maxLength) : value;
        if (responder != null) responder.accept(this.value);
    }

    @Override
    public boolean charTyped(char c) {
        // Any character is accepted in this stub, whereas Minecraft filters out characters not
        // allowed in chat.
        if (!isFocused() || value.length() >= maxLength) return false;
        setValue(value + c);
        return true;
    }

    @Override
    public boolean keyPressed(KeyEvent event) {
        // Only Backspace is handled in this stub; Minecraft's EditBox also moves the cursor and
        // deletes forward.
        if (event.key() != 259 || !isFocused() || value.isEmpty()) return false;
        setValue(value.substring(0, value.length() - 1));
        return true;
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) { return true; }

    @Override
    protected String label() {
        if (isFocused()) return value + "_";
        return value.isEmpty() && hint != null ? hint.getString() : value;
    }
}
