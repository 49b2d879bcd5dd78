// Stand-in for Minecraft's ValueInput: reads named values from a compound tag.
package net.minecraft.world.level.storage;

import java.util.Iterator;
import java.util.Optional;

import com.mojang.serialization.Codec;
import net.minecraft.nbt.CompoundTag;

public class ValueInput {
    private final CompoundTag tag;

    public ValueInput(CompoundTag tag) {
        this.tag = tag;
    }

    public String getStringOr(String key, String fallback) { return tag.getStringOr(key, fallback); }
    public boolean getBooleanOr(String key, boolean fallback) { return tag.getBooleanOr(key, fallback); }

    public Optional<ValueInput> child(String key) { return tag.getCompound(key).map(ValueInput::new); }

    public <T> Optional<TypedInputList<T>> list(String key, Codec<T> codec) {
        return tag.getList(key).map(list -> () -> list.stream().map(codec::decode).iterator());
    }

    public interface TypedInputList<T> extends Iterable<T> {
        @Override Iterator<T> iterator();
    }
}
