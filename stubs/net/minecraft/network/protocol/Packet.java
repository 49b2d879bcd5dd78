// Stand-in for Minecraft's Packet: a vanilla message from server to client.
package net.minecraft.network.protocol;

public interface Packet {
}
