// Stand-in for Fabric API's ClientPlayConnectionEvents: runs listeners when the client has joined a world.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;

public final class ClientPlayConnectionEvents {
    public static final Event<Join> JOIN = new Event<>(listeners -> (handler, sender, client) -> {
        for (Join listener : listeners) listener.onPlayReady(handler, sender, client);
    });

    private ClientPlayConnectionEvents() {}

    @FunctionalInterface
    public interface Join {
        /** The packet sender is not modelled here (payloads go through ClientPlayNetworking). */
        void onPlayReady(ClientPacketListener handler, Object sender, Minecraft client);
    }
}
