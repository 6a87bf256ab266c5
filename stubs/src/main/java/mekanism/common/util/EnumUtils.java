// Stand-in for Mekanism's EnumUtils: cached enum value arrays.
package mekanism.common.util;

import net.minecraft.core.Direction;

public final class EnumUtils {
    public static final Direction[] DIRECTIONS = Direction.values();

    private EnumUtils() {
    }
}
