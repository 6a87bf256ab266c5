// Stand-in for Mojang's DataFixerUpper Products: the grouped fields of a RecordCodecBuilder.
package com.mojang.datafixers;

import java.util.function.Function;

import com.mojang.datafixers.util.Function3;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public final class Products {
    private Products() {
    }

    public record P1<F, T1>(RecordCodecBuilder<?, T1> t1) {
        /**
         * Ignores instance and returns a builder; DataFixerUpper's apply works through instance
         * and returns an App.
         */
        public <O> RecordCodecBuilder<O, O> apply(RecordCodecBuilder.Instance<O> instance, Function<T1, ? extends O> f) {
            return RecordCodecBuilder.build(m -> f.apply(t1.decode(m)), t1);
        }
    }

    public record P3<F, T1, T2, T3>(RecordCodecBuilder<?, T1> t1, RecordCodecBuilder<?, T2> t2, RecordCodecBuilder<?, T3> t3) {
        public <O> RecordCodecBuilder<O, O> apply(RecordCodecBuilder.Instance<O> instance, Function3<T1, T2, T3, ? extends O> f) {
            return RecordCodecBuilder.build(m -> f.apply(t1.decode(m), t2.decode(m), t3.decode(m)), t1, t2, t3);
        }
    }
}
