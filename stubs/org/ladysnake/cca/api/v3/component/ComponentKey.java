// Stand-in for Cardinal Components API's ComponentKey: finds a provider's component, made by the registered factory on first use.
package org.ladysnake.cca.api.v3.component;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.resources.Identifier;
import org.ladysnake.cca.api.v3.entity.EntityComponentFactoryRegistry;

public final class ComponentKey<C extends Component> {
    private static final Map<Object, Map<ComponentKey<?>, Component>> CONTAINERS = new WeakHashMap<>();

    private final Identifier id;

    ComponentKey(Identifier id) {
        this.id = id;
    }

    public Identifier getId() { return id; }

    @SuppressWarnings("unchecked")
    public C get(Object provider) {
        // Made lazily here; CCA builds components with the provider.
        return (C) CONTAINERS.computeIfAbsent(provider, p -> new HashMap<>())
                .computeIfAbsent(this, key -> EntityComponentFactoryRegistry.create(key, provider));
    }
}
