// Stand-in for DataFixerUpper's Codec: turns a value into a compound tag and back.
package com.mojang.serialization;

import net.minecraft.nbt.CompoundTag;

public interface Codec<A> {
    /**
     * Unlike DataFixerUpper, where encoding goes through DynamicOps and returns a DataResult, this
     * stub writes a tag directly.
     */
    CompoundTag encode(A value);

    A decode(CompoundTag tag);
}
