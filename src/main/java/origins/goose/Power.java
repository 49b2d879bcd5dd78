package origins.goose;

import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;

/**
 * Base of every power: an id, the name and description the screens show, and whether it is a
 * positive (+) or negative (-) power. The hooks do nothing unless a power overrides them.
 */
public abstract class Power {
    /**
     * One instance is built at registration and shared by every player whose origin lists it.
     * Per-player state belongs outside these fields, keyed by player.
     */
    private final Identifier id;
    private final String name;
    private final String description;
    private final boolean positive;

    public Power(Identifier id, String name, String description, boolean positive) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.positive = positive;
    }

    public Identifier getId() { return id; }
    public String getName() { return name; }
    public String getDescription() { return description; }
    public boolean isPositive() { return positive; }

    /** Runs every server tick while the player has this power. */
    public void tick(ServerPlayer player) {}

    /** Runs when the player presses the "Use Power" key. */
    public void use(ServerPlayer player) {}

    /** Runs when the player gains this power. */
    public void onApply(ServerPlayer player) {}

    /** Runs when the player loses this power. */
    public void onRemove(ServerPlayer player) {}
}
