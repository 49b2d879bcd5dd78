// Stand-in for Minecraft's ValueOutput: writes named values into a compound tag.
package net.minecraft.world.level.storage;

import java.util.ArrayList;
import java.util.List;

import com.mojang.serialization.Codec;
import net.minecraft.nbt.CompoundTag;

public class ValueOutput {
    private final CompoundTag tag;

    public ValueOutput(CompoundTag tag) {
        this.tag = tag;
    }

    public void putString(String key, String value) { tag.putString(key, value); }
    public void putBoolean(String key, boolean value) { tag.putBoolean(key, value); }

    public ValueOutput child(String key) {
        CompoundTag child = new CompoundTag();
        tag.put(key, child);
        return new ValueOutput(child);
    }

    public <T> TypedOutputList<T> list(String key, Codec<T> codec) {
        List<CompoundTag> list = new ArrayList<>();
        tag.putList(key, list);
        return value -> list.add(codec.encode(value));
    }

    public interface TypedOutputList<T> {
        void add(T value);
    }
}
