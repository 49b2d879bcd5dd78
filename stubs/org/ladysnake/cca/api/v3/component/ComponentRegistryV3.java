// Stand-in for Cardinal Components API's ComponentRegistryV3: one key per component id.
package org.ladysnake.cca.api.v3.component;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;

public final class ComponentRegistryV3 {
    public static final ComponentRegistryV3 INSTANCE = new ComponentRegistryV3();

    private final Map<Identifier, ComponentKey<?>> keys = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <C extends Component> ComponentKey<C> getOrCreate(Identifier id, Class<C> componentClass) {
        // Ignores the class, which the library checks per id.
        return (ComponentKey<C>) keys.computeIfAbsent(id, ComponentKey::new);
    }
}
