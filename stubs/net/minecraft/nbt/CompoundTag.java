// Stand-in for Minecraft's CompoundTag: named values (booleans, ints, strings, compounds and lists of compounds).
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public final class CompoundTag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void putBoolean(String key, boolean value) { values.put(key, value); }
    /**
     * Only a value stored by putBoolean counts here; Minecraft stores booleans as bytes and reads
     * any numeric tag.
     */
    public boolean getBooleanOr(String key, boolean fallback) { return values.get(key) instanceof Boolean b ? b : fallback; }
    public void putInt(String key, int value) { values.put(key, value); }
    public int getIntOr(String key, int fallback) { return values.get(key) instanceof Integer i ? i : fallback; }
    public void putString(String key, String value) { values.put(key, value); }
    public String getStringOr(String key, String fallback) { return values.get(key) instanceof String s ? s : fallback; }
    public void put(String key, CompoundTag value) { values.put(key, value); }
    public Optional<CompoundTag> getCompound(String key) {
        return values.get(key) instanceof CompoundTag t ? Optional.of(t) : Optional.empty();
    }
    public void putList(String key, List<CompoundTag> list) { values.put(key, list); }
    @SuppressWarnings("unchecked")
    public Optional<List<CompoundTag>> getList(String key) {
        return values.get(key) instanceof List<?> l ? Optional.of((List<CompoundTag>) l) : Optional.empty();
    }

    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        values.forEach((k, v) -> copy.values.put(k, v instanceof CompoundTag t ? t.copy()
                : v instanceof List<?> l ? new ArrayList<>(l.stream().map(e -> ((CompoundTag) e).copy()).toList()) : v));
        return copy;
    }
}
