// Stand-in for Fabric API's PayloadTypeRegistry: payload types must be registered, per direction, before they are sent.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.impl.networking.NetworkingImpl;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public final class PayloadTypeRegistry {
    private static final PayloadTypeRegistry C2S = new PayloadTypeRegistry(NetworkingImpl.C2S);
    private static final PayloadTypeRegistry S2C = new PayloadTypeRegistry(NetworkingImpl.S2C);

    private final NetworkingImpl direction;

    private PayloadTypeRegistry(NetworkingImpl direction) {
        this.direction = direction;
    }

    public static PayloadTypeRegistry playC2S() { return C2S; }
    public static PayloadTypeRegistry playS2C() { return S2C; }

    /**
     * The codec is ignored in this stub, since payloads pass in memory; Fabric API uses it to
     * encode and decode them.
     */
    public <T extends CustomPacketPayload> void register(CustomPacketPayload.Type<T> type,
                                                         StreamCodec<? super RegistryFriendlyByteBuf, T> codec) {
        direction.registerType(type);
    }
}
