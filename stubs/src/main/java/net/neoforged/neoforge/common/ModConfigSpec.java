// Stand-in for NeoForge's ModConfigSpec: a builder of values by section path, with comments, defaults and ranges.
package net.neoforged.neoforge.common;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.neoforged.fml.config.ModConfig;

/**
 * Values live in a plain map of ConfigValue objects and no file is ever read or written, unlike
 * NeoForge, so a loaded value stays at its default until set() changes it.
 */
public class ModConfigSpec {
    private final Map<String, ConfigValue<?>> values;
    private ModConfig config;

    private ModConfigSpec(Map<String, ConfigValue<?>> values) {
        this.values = Collections.unmodifiableMap(values);
        values.values().forEach(v -> v.owner = this);
    }

    // Values by dotted path (section.key), in definition order.
    public Map<String, ConfigValue<?>> getValues() {
        return values;
    }

    public boolean isLoaded() {
        return config != null;
    }

    // Called with the config file that loads this spec (no file exists, so every value starts at its default),
    // or with null to unload it.
    public void acceptConfig(ModConfig config) {
        this.config = config;
        // Every load or unload resets each value to its default and discards anything set()
        // stored, whereas NeoForge reads the values from the config file.
        values.values().forEach(ConfigValue::reset);
    }

    public static class Builder {
        private final List<String> section = new ArrayList<>();
        private final Map<String, ConfigValue<?>> values = new LinkedHashMap<>();
        private String comment = "";

        public Builder comment(String... lines) {
            comment = String.join("\n", lines);
            return this;
        }

        public Builder push(String path) {
            section.addAll(Arrays.asList(path.split("\\.")));
            // A comment still pending before push is dropped here, whereas NeoForge keeps it as
            // the comment of the pushed section.
            comment = "";
            return this;
        }

        public Builder pop() {
            if (section.isEmpty()) {
                throw new IllegalStateException("pop() without push()");
            }
            section.remove(section.size() - 1);
            return this;
        }

        public BooleanValue define(String path, boolean defaultValue) {
            return add(new BooleanValue(path(path), defaultValue, comment));
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            return add(new IntValue(path(path), defaultValue, comment, new Range<>(min, max)));
        }

        public LongValue defineInRange(String path, long defaultValue, long min, long max) {
            return add(new LongValue(path(path), defaultValue, comment, new Range<>(min, max)));
        }

        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            return add(new DoubleValue(path(path), defaultValue, comment, new Range<>(min, max)));
        }

        public <V extends Enum<V>> EnumValue<V> defineEnum(String path, V defaultValue) {
            return add(new EnumValue<>(path(path), defaultValue, comment));
        }

        public ModConfigSpec build() {
            if (!section.isEmpty()) {
                throw new IllegalStateException("Unbalanced push: " + section);
            }
            return new ModConfigSpec(values);
        }

        private List<String> path(String path) {
            List<String> full = new ArrayList<>(section);
            full.addAll(Arrays.asList(path.split("\\.")));
            return List.copyOf(full);
        }

        private <V extends ConfigValue<?>> V add(V value) {
            String key = String.join(".", value.getPath());
            if (values.putIfAbsent(key, value) != null) {
                throw new IllegalArgumentException("Duplicate config key " + key);
            }
            comment = "";
            return value;
        }
    }

    public static class ConfigValue<T> {
        private final List<String> path;
        private final T defaultValue;
        private final ValueSpec spec;
        private ModConfigSpec owner;
        private T value;

        ConfigValue(List<String> path, T defaultValue, String comment, Range<?> range) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.spec = new ValueSpec(comment, range);
        }

        public List<String> getPath() {
            return path;
        }

        public T getDefault() {
            return defaultValue;
        }

        public ValueSpec getSpec() {
            return spec;
        }

        // Like NeoForge, reading a value of a spec that no config file has loaded fails.
        public T get() {
            if (owner == null || !owner.isLoaded()) {
                throw new IllegalStateException("Cannot get config value before config is loaded: " + String.join(".", path));
            }
            return value;
        }

        public void set(T value) {
            this.value = value;
        }

        void reset() {
            value = defaultValue;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, boolean defaultValue, String comment) {
            super(path, defaultValue, comment, null);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(List<String> path, int defaultValue, String comment, Range<Integer> range) {
            super(path, defaultValue, comment, range);
        }
    }

    public static class LongValue extends ConfigValue<Long> {
        LongValue(List<String> path, long defaultValue, String comment, Range<Long> range) {
            super(path, defaultValue, comment, range);
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(List<String> path, double defaultValue, String comment, Range<Double> range) {
            super(path, defaultValue, comment, range);
        }
    }

    public static class EnumValue<T extends Enum<T>> extends ConfigValue<T> {
        EnumValue(List<String> path, T defaultValue, String comment) {
            super(path, defaultValue, comment, null);
        }
    }

    /**
     * Holds the comment but offers no getter for it, unlike NeoForge's ValueSpec, which has
     * getComment.
     */
    public static class ValueSpec {
        private final String comment;
        private final Range<?> range;

        ValueSpec(String comment, Range<?> range) {
            this.comment = comment;
            this.range = range;
        }

        public Range<?> getRange() {
            return range;
        }
    }

    /**
     * Only stores its bounds, whereas NeoForge's Range can also test values and correct
     * out-of-range ones.
     */
    public static class Range<V extends Comparable<? super V>> {
        private final V min;
        private final V max;

        Range(V min, V max) {
            this.min = min;
            this.max = max;
        }

        public V getMin() {
            return min;
        }

        public V getMax() {
            return max;
        }

        @Override
        public String toString() {
            return min + " ~ " + max;
        }
    }
}
