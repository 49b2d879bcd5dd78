// Stand-in for Minecraft's FormattedCharSequence: one line of wrapped text.
package net.minecraft.util;

@FunctionalInterface
public interface FormattedCharSequence {
    String text();
}
