// Stand-in for Minecraft's ByteBufCodecs: the codecs of plain values that the payloads name.
package net.minecraft.network.codec;

public interface ByteBufCodecs {
    StreamCodec<Object, String> STRING_UTF8 = new StreamCodec<>() {};
    StreamCodec<Object, Boolean> BOOL = new StreamCodec<>() {};
    StreamCodec<Object, Long> VAR_LONG = new StreamCodec<>() {};
}
