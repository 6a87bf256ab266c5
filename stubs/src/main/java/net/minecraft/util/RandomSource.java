// Stand-in for Minecraft's RandomSource: a seedable random number source.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    int nextInt(int bound);

    double nextDouble();

    double nextGaussian();

    static RandomSource create() {
        return create(new Random().nextLong());
    }

    /**
     * Backed by java.util.Random here; Minecraft's create(seed) gives its own LegacyRandomSource.
     */
    static RandomSource create(long seed) {
        Random r = new Random(seed);
        return new RandomSource() {
            public int nextInt(int bound) {
                return r.nextInt(bound);
            }

            public double nextDouble() {
                return r.nextDouble();
            }

            public double nextGaussian() {
                return r.nextGaussian();
            }
        };
    }
}
