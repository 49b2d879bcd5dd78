// Stand-in for Minecraft's RegistryFriendlyByteBuf: the buffer type that play payload codecs are written for.
package net.minecraft.network;

public final class RegistryFriendlyByteBuf {
}
