// Stand-in for Minecraft's CompoundTag: named values, read back with the game's defaults (0, false, "").
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag {
    private final Map<String, Object> values = new HashMap<>();

    public boolean contains(String key) {
        return values.containsKey(key);
    }

    /**
     * A value stored under another type reads as the default here, so putLong then getInt gives 0;
     * the game converts between numeric tags instead.
     */
    private <T> T get(String key, Class<T> type, T fallback) {
        Object v = values.get(key);
        return type.isInstance(v) ? type.cast(v) : fallback;
    }

    public void putInt(String key, int v) {
        values.put(key, v);
    }

    public int getInt(String key) {
        return get(key, Integer.class, 0);
    }

    public void putLong(String key, long v) {
        values.put(key, v);
    }

    public long getLong(String key) {
        return get(key, Long.class, 0L);
    }

    public void putFloat(String key, float v) {
        values.put(key, v);
    }

    public float getFloat(String key) {
        return get(key, Float.class, 0F);
    }

    public void putDouble(String key, double v) {
        values.put(key, v);
    }

    public double getDouble(String key) {
        return get(key, Double.class, 0D);
    }

    public void putBoolean(String key, boolean v) {
        values.put(key, v);
    }

    public boolean getBoolean(String key) {
        return get(key, Boolean.class, false);
    }

    public void putString(String key, String v) {
        values.put(key, v);
    }

    public String getString(String key) {
        return get(key, String.class, "");
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
