// Stand-in for Minecraft's ChatFormatting: text colours and styles (not drawn here).
package net.minecraft;

public enum ChatFormatting {
    DARK_GRAY, GRAY, LIGHT_PURPLE, YELLOW, WHITE, BOLD
}
