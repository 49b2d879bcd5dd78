// Stand-in for Fabric API's ClientPlayNetworking: client receivers, and sending to the integrated server's player.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.impl.networking.NetworkingImpl;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public final class ClientPlayNetworking {
    private ClientPlayNetworking() {}

    public static <T extends CustomPacketPayload> void registerGlobalReceiver(CustomPacketPayload.Type<T> type,
                                                                             PlayPayloadHandler<T> handler) {
        NetworkingImpl.S2C.registerReceiver(type, (payload, context) -> handler.receive(payload, (Context) context));
    }

    /**
     * This stub hands the payload over at once, in memory, to the integrated server's player;
     * Fabric API sends it over the connection.
     */
    public static void send(CustomPacketPayload payload) {
        Minecraft client = Minecraft.getInstance();
        NetworkingImpl.C2S.deliver(payload, new ServerPlayNetworking.Context(
                client.getSingleplayerServer().getPlayerList().getPlayer(client.player.getUUID())));
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends CustomPacketPayload> {
        void receive(T payload, Context context);
    }

    public record Context(Minecraft client, LocalPlayer player) {
    }
}
