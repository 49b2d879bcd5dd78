// Stand-in for Minecraft's ServerGamePacketListenerImpl: a player's connection; the client stand-in draws no entities, so vanilla packets are dropped.
package net.minecraft.server.network;

import net.minecraft.network.protocol.Packet;

public final class ServerGamePacketListenerImpl {
    public void send(Packet packet) {}
}
