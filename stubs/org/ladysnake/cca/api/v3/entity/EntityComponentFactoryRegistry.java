// Stand-in for Cardinal Components API's entity registry: player component factories, and the save and load of an entity's components.
package org.ladysnake.cca.api.v3.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import org.ladysnake.cca.api.v3.component.Component;
import org.ladysnake.cca.api.v3.component.ComponentFactory;
import org.ladysnake.cca.api.v3.component.ComponentKey;

public class EntityComponentFactoryRegistry {
    private static final Map<ComponentKey<?>, ComponentFactory<Player, ?>> PLAYER_FACTORIES = new LinkedHashMap<>();

    public <C extends Component> void registerForPlayers(ComponentKey<C> key, ComponentFactory<Player, ? extends C> factory,
                                                         RespawnCopyStrategy<? super C> respawnStrategy) {
        // The respawn strategy is dropped; the library uses it when a player respawns.
        PLAYER_FACTORIES.put(key, factory);
    }

    public static Component create(ComponentKey<?> key, Object provider) {
        ComponentFactory<Player, ?> factory = PLAYER_FACTORIES.get(key);
        if (factory == null || !(provider instanceof Player player)) {
            throw new IllegalStateException("No component " + key.getId() + " for " + provider);
        }
        return factory.createComponent(player);
    }

    /** Writes every registered component of a player under its id. */
    public static void writeComponents(Entity entity, ValueOutput output) {
        if (!(entity instanceof Player)) return;
        for (ComponentKey<?> key : PLAYER_FACTORIES.keySet()) key.get(entity).writeData(output.child(key.getId().toString()));
    }

    public static void readComponents(Entity entity, ValueInput input) {
        if (!(entity instanceof Player)) return;
        for (ComponentKey<?> key : PLAYER_FACTORIES.keySet()) {
            input.child(key.getId().toString()).ifPresent(in -> key.get(entity).readData(in));
        }
    }
}
