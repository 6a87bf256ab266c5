// Stand-in for Mekanism's MathUtils: only what the draroza mod calls.
package mekanism.api.math;

public final class MathUtils {
    private MathUtils() {
    }

    public static int clampToInt(long value) {
        return (int) Math.max(Integer.MIN_VALUE, Math.min(Integer.MAX_VALUE, value));
    }
}
