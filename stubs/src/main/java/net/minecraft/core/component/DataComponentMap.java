// Stand-in for Minecraft's DataComponentMap: an item's default components, and a stack's own copy of them.
package net.minecraft.core.component;

import java.util.HashMap;
import java.util.Map;

/**
 * A mutable map, where the game's DataComponentMap is read-only and a stack keeps a patch over its
 * item's defaults.
 */
public class DataComponentMap {
    private final Map<DataComponentType<?>, Object> values;

    public DataComponentMap() {
        values = new HashMap<>();
    }

    public DataComponentMap(DataComponentMap copy) {
        values = new HashMap<>(copy.values);
    }

    public boolean has(DataComponentType<?> type) {
        return values.containsKey(type);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<? extends T> type) {
        return (T) values.get(type);
    }

    @SuppressWarnings("unchecked")
    public <T> T set(DataComponentType<? super T> type, T value) {
        return (T) (value == null ? values.remove(type) : values.put(type, value));
    }

    @SuppressWarnings("unchecked")
    public <T> T remove(DataComponentType<? extends T> type) {
        return (T) values.remove(type);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DataComponentMap m && values.equals(m.values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }
}
