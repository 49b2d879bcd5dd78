// Stand-in for Minecraft's Attribute: a kind of attribute with its default value.
package net.minecraft.world.entity.ai.attributes;

public final class Attribute {
    private final double defaultValue;

    public Attribute(double defaultValue) {
        this.defaultValue = defaultValue;
    }

    public double getDefaultValue() { return defaultValue; }
}
