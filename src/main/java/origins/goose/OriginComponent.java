package origins.goose;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import org.ladysnake.cca.api.v3.component.Component;

/**
 * Storage for a player's chosen origin.
 *
 * <p>Data is kept in a {@code UUID → OriginComponent} map and can be written
 * to and read from value storage.</p>
 *
 * <h3>Extra inventory</h3>
 * A 9-slot extra inventory kept alongside the origin data.
 */
public class OriginComponent implements Component {

    // ── Per-UUID store ────────────────────────────────────────────────────────

    private static final Map<UUID, OriginComponent> STORE = new HashMap<>();

    /** Key for origin data. */
    public static final String NBT_KEY = "maces_origins_data";

    /** Return (or lazily create) the component for the given player. */
    public static OriginComponent get(Player player) {
        // A component is created on first lookup, so this never returns null; it starts with no
        // origin and nine empty extra slots.
        return get(player.getUUID());
    }

    /** The same component, found by the player's UUID. */
    public static OriginComponent get(UUID uuid) {
        return STORE.computeIfAbsent(uuid, k -> new OriginComponent());
    }

    /** Remove a player's component. */
    public static void clear(UUID uuid) {
        STORE.remove(uuid);
    }

    /** Remove all components. */
    public static void clearAll() {
        STORE.clear();
    }

    // ── Fields ─────────────────────────────────────────────────────────────────

    private Origin origin = null;
    /**
     * Kept in step with origin by setOrigin, since this string, not the Origin object, is what
     * gets written out.
     */
    private String originId = "";
    private boolean phantomized = false;
    private final List<ItemStack> extraInventory = new ArrayList<>();

    public OriginComponent() {
        // The list is filled to nine EMPTY stacks so that setExtraSlot and reads can replace
        // entries by index instead of adding them.
        for (int i = 0; i < 9; i++) {
            extraInventory.add(ItemStack.EMPTY);
        }
    }

    // ── Accessors ─────────────────────────────────────────────────────────────

    public Origin getOrigin() { return origin; }

    public void setOrigin(Origin origin) {
        this.origin   = origin;
        this.originId = (origin != null) ? origin.getId().toString() : "";
    }

    public boolean isPhantomized() { return phantomized; }
    public void setPhantomized(boolean phantomized) { this.phantomized = phantomized; }

    public List<ItemStack> getExtraInventory() { return extraInventory; }

    public void setExtraSlot(int slot, ItemStack stack) {
        // Out-of-range slots are ignored silently, and the list never changes size.
        if (slot >= 0 && slot < extraInventory.size()) {
            extraInventory.set(slot, stack);
        }
    }

    // ── Value I/O ─────────────────────────────────────────────────────────────

    @Override
    public void readData(ValueInput input) { readFromValue(input); }

    @Override
    public void writeData(ValueOutput output) { writeToValue(output); }

    /** Read origin data from a {@link ValueInput}. */
    public void readFromValue(ValueInput input) {
        originId   = input.getStringOr("origin_id", "");
        phantomized = input.getBooleanOr("phantomized", false);

        // If the id is empty or cannot be parsed, the origin from before this read is left as it
        // was rather than being cleared.
        if (!originId.isEmpty()) {
            Identifier id = Identifier.tryParse(originId);
            if (id != null) origin = OriginRegistry.getOrigin(id);
        }
        // The id that is written out again follows the origin kept or read.
        setOrigin(origin);

        // Restore extra inventory
        for (int i = 0; i < extraInventory.size(); i++) {
            // Every slot is cleared first so that a missing or shorter stored list cannot leave
            // earlier items behind.
            extraInventory.set(i, ItemStack.EMPTY);
        }
        Optional<ValueInput.TypedInputList<ItemStack>> listOpt =
                input.list("extra_inventory", ItemStack.OPTIONAL_CODEC);
        if (listOpt.isPresent()) {
            int i = 0;
            for (ItemStack stack : listOpt.get()) {
                // Stored entries past the ninth are dropped.
                if (i >= extraInventory.size()) break;
                extraInventory.set(i++, stack);
            }
        }
    }

    /** Write origin data to a {@link ValueOutput}. */
    public void writeToValue(ValueOutput output) {
        output.putString("origin_id", originId);
        output.putBoolean("phantomized", phantomized);

        ValueOutput.TypedOutputList<ItemStack> list =
                output.list("extra_inventory", ItemStack.OPTIONAL_CODEC);
        // All nine slots are written, EMPTY ones included; the optional codec allows empty stacks,
        // so slot positions survive a round trip.
        for (ItemStack stack : extraInventory) {
            list.add(stack);
        }
    }
}
