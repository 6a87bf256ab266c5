// Stand-in for Mojang's Codec: encodes a value to plain Java data (maps, lists, strings, numbers) and back.
package com.mojang.serialization;

import java.util.List;
import java.util.Map;
import java.util.function.Function;

public interface Codec<A> {
    Codec<Boolean> BOOL = primitive(Boolean.class::cast);
    Codec<Integer> INT = primitive(o -> ((Number) o).intValue());
    Codec<Long> LONG = primitive(o -> ((Number) o).longValue());
    Codec<String> STRING = primitive(String.class::cast);

    Object encode(A value);

    A decode(Object data);

    /**
     * Encode returns the value unchanged and decode casts, so wrong input throws; Mojang's codecs
     * report it as an error DataResult.
     */
    private static <A> Codec<A> primitive(Function<Object, A> read) {
        return new Codec<>() {
            public Object encode(A value) {
                return value;
            }

            public A decode(Object data) {
                return read.apply(data);
            }
        };
    }

    static <A> Codec<A> unit(A value) {
        return new Codec<>() {
            public Object encode(A v) {
                return Map.of();
            }

            public A decode(Object data) {
                return value;
            }
        };
    }

    default Codec<List<A>> listOf() {
        Codec<A> element = this;
        return new Codec<>() {
            public Object encode(List<A> list) {
                return list.stream().map(element::encode).toList();
            }

            public List<A> decode(Object data) {
                return ((List<?>) data).stream().map(element::decode).toList();
            }
        };
    }

    default MapCodec<A> fieldOf(String name) {
        Codec<A> value = this;
        return new MapCodec<>() {
            public void encode(A v, Map<String, Object> map) {
                map.put(name, value.encode(v));
            }

            public A decode(Map<String, Object> map) {
                // Throws here, where Mojang's fieldOf returns an error result for a missing key.
                if (!map.containsKey(name)) throw new IllegalArgumentException("No key " + name + " in " + map);
                return value.decode(map.get(name));
            }
        };
    }
}
