// Stand-in for Minecraft's AttributeInstance: an entity's attribute, its base value plus its modifiers.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.main.Main;
import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;

public final class AttributeInstance {
    private final Holder<Attribute> attribute;
    private final double baseValue;
    private final Map<Identifier, AttributeModifier> modifiers = new LinkedHashMap<>();

    public AttributeInstance(Holder<Attribute> attribute) {
        this.attribute = attribute;
        this.baseValue = attribute.value().getDefaultValue();
    }

    public double getValue() {
        // Modifiers are only summed and never clamped; Minecraft also clamps the value to the
        // attribute's range.
        return baseValue + modifiers.values().stream().mapToDouble(AttributeModifier::amount).sum();
    }

    public void addOrReplacePermanentModifier(AttributeModifier modifier) {
        modifiers.put(modifier.id(), modifier);
        noticeValue();
    }

    public void removeModifier(Identifier id) {
        modifiers.remove(id);
        noticeValue();
    }

    private void noticeValue() { Main.notice(String.format("[attribute] %s = %.2f", attribute, getValue())); }
}
