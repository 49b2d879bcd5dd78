package origins.goose;

import net.minecraft.resources.Identifier;

import org.ladysnake.cca.api.v3.component.ComponentKey;
import org.ladysnake.cca.api.v3.component.ComponentRegistryV3;
import org.ladysnake.cca.api.v3.entity.EntityComponentFactoryRegistry;
import org.ladysnake.cca.api.v3.entity.EntityComponentInitializer;
import org.ladysnake.cca.api.v3.entity.RespawnCopyStrategy;

// Component registration via CCA

public class OriginsComponents implements EntityComponentInitializer {
    /**
     * getOrCreate returns the same key if this id is already registered.
     */
    public static final ComponentKey<OriginComponent> ORIGIN = ComponentRegistryV3.INSTANCE.getOrCreate(
            Identifier.fromNamespaceAndPath("origins-1-21-1", "origin"), OriginComponent.class);

    @Override
    public void registerEntityComponentFactories(EntityComponentFactoryRegistry registry) {
        // ALWAYS_COPY carries the component to the new player entity on every respawn, including
        // death, so a chosen origin survives dying. CCA is handed the player's component from the
        // per-UUID store, the same one the rest of the mod reads and writes.
        registry.registerForPlayers(ORIGIN, OriginComponent::get, RespawnCopyStrategy.ALWAYS_COPY);
    }
}
