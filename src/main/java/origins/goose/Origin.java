package origins.goose;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

/**
 * An origin a player can choose: its name, description, icon, impact rating (0 to 3) and powers.
 */
public class Origin {
    private final Identifier id;
    private final String name;
    private final String description;
    private final ItemStack icon;
    private final int impact;
    /**
     * Kept in addPower order, which is the order use, onApply and onRemove run in.
     */
    private final List<Power> powers = new ArrayList<>();

    public Origin(Identifier id, String name, String description, ItemStack icon, int impact) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.icon = icon;
        this.impact = impact;
    }

    /**
     * Returns this so the powers can be chained when the origin is built.
     */
    public Origin addPower(Power power) {
        powers.add(power);
        return this;
    }

    public Identifier getId() { return id; }
    public String getName() { return name; }
    public String getDescription() { return description; }
    public ItemStack getIcon() { return icon; }
    public int getImpact() { return impact; }
    /**
     * Returns the list itself, not a copy, so changes made through it show in the origin.
     */
    public List<Power> getPowers() { return powers; }
}
