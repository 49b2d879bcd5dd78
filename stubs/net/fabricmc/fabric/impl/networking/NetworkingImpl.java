// Stand-in for Fabric API's networking internals: registered payload types and receivers; payloads are handed over in memory.
package net.fabricmc.fabric.impl.networking;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public final class NetworkingImpl {
    public static final NetworkingImpl C2S = new NetworkingImpl();
    public static final NetworkingImpl S2C = new NetworkingImpl();

    private final Set<CustomPacketPayload.Type<?>> types = new HashSet<>();
    private final Map<CustomPacketPayload.Type<?>, BiConsumer<CustomPacketPayload, Object>> receivers = new HashMap<>();

    public void registerType(CustomPacketPayload.Type<?> type) {
        if (!types.add(type)) throw new IllegalArgumentException("Payload type already registered: " + type.id());
    }

    @SuppressWarnings("unchecked")
    public <T extends CustomPacketPayload> void registerReceiver(CustomPacketPayload.Type<T> type, BiConsumer<T, Object> receiver) {
        // A second receiver replaces the first; Fabric API keeps the first and returns false.
        receivers.put(type, (BiConsumer<CustomPacketPayload, Object>) (BiConsumer<?, ?>) receiver);
    }

    /** Hands the payload to the other side's receiver; a payload of an unregistered type cannot be sent. */
    public void deliver(CustomPacketPayload payload, Object context) {
        if (!types.contains(payload.type())) throw new IllegalArgumentException("Unregistered payload type: " + payload.type().id());
        BiConsumer<CustomPacketPayload, Object> receiver = receivers.get(payload.type());
        if (receiver != null) receiver.accept(payload, context);
    }
}
