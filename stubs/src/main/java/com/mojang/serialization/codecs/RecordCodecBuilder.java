// Stand-in for Mojang's RecordCodecBuilder: builds a record's map codec from its fields and constructor.
package com.mojang.serialization.codecs;

import java.util.Map;
import java.util.function.Function;

import com.mojang.datafixers.Products;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

public final class RecordCodecBuilder<O, F> {
    private final Function<O, F> getter;
    private final MapCodec<F> codec;

    private RecordCodecBuilder(Function<O, F> getter, MapCodec<F> codec) {
        this.getter = getter;
        this.codec = codec;
    }

    public static <O, F> RecordCodecBuilder<O, F> of(Function<O, F> getter, MapCodec<F> codec) {
        return new RecordCodecBuilder<>(getter, codec);
    }

    public static <O> Codec<O> create(Function<Instance<O>, ? extends RecordCodecBuilder<O, O>> builder) {
        return mapCodec(builder).codec();
    }

    public static <O> MapCodec<O> mapCodec(Function<Instance<O>, ? extends RecordCodecBuilder<O, O>> builder) {
        RecordCodecBuilder<O, O> built = builder.apply(new Instance<>());
        return built.codec;
    }

    public F decode(Map<String, Object> map) {
        return codec.decode(map);
    }

    // The whole record: decoded by the constructor, encoded field by field through the getters.
    @SuppressWarnings("unchecked")
    public static <O> RecordCodecBuilder<O, O> build(Function<Map<String, Object>, O> constructor, RecordCodecBuilder<?, ?>... fields) {
        return new RecordCodecBuilder<>(Function.identity(), new MapCodec<>() {
            public void encode(O value, Map<String, Object> map) {
                for (RecordCodecBuilder<?, ?> f : fields) {
                    RecordCodecBuilder<O, Object> field = (RecordCodecBuilder<O, Object>) f;
                    field.codec.encode(field.getter.apply(value), map);
                }
            }

            // Each field decodes inside the constructor, so a missing field throws instead of
            // giving Mojang's error result.
            public O decode(Map<String, Object> map) {
                return constructor.apply(map);
            }
        });
    }

    public interface Mu<O> {
    }

    public static final class Instance<O> {
        public <T1> Products.P1<Mu<O>, T1> group(RecordCodecBuilder<O, T1> t1) {
            return new Products.P1<>(t1);
        }

        /**
         * Only one and three fields here; Mojang's Instance groups 1 to 16.
         */
        public <T1, T2, T3> Products.P3<Mu<O>, T1, T2, T3> group(RecordCodecBuilder<O, T1> t1,
                RecordCodecBuilder<O, T2> t2, RecordCodecBuilder<O, T3> t3) {
            return new Products.P3<>(t1, t2, t3);
        }
    }
}
