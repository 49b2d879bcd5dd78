// Stand-in for Minecraft's ClientPacketListener: the client's connection to the integrated server.
package net.minecraft.client.multiplayer;

public final class ClientPacketListener {
}
