package origins.goose;

import net.minecraft.class_2960;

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
            class_2960.method_60655("origins-1-21-1", "origin"), OriginComponent.class);

    @Override
    public void registerEntityComponentFactories(EntityComponentFactoryRegistry registry) {
        // ALWAYS_COPY carries the component to the new player entity on every respawn, including
        // death, so a chosen origin survives dying. Each player gets its own fresh
        // OriginComponent.
        registry.registerForPlayers(ORIGIN, player -> new OriginComponent(), RespawnCopyStrategy.ALWAYS_COPY);
    }
}
