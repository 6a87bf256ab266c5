// Stand-in for Minecraft's UniformInt: an inclusive int range (the ore blocks' experience drop).
package net.minecraft.util.valueproviders;

public final class UniformInt {
    private final int min;
    private final int max;

    private UniformInt(int min, int max) {
        this.min = min;
        this.max = max;
    }

    public static UniformInt of(int min, int max) {
        if (max < min) throw new IllegalArgumentException("max < min: " + min + ".." + max);
        return new UniformInt(min, max);
    }
}
