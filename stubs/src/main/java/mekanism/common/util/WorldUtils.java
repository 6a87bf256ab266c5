// Stand-in for Mekanism's WorldUtils: typed block entity lookup.
package mekanism.common.util;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

public final class WorldUtils {
    private WorldUtils() {
    }

    // The block entity at pos if it is a clazz, else null.
    public static <T extends BlockEntity> T getTileEntity(Class<T> clazz, Level level, BlockPos pos) {
        BlockEntity tile = level == null ? null : level.getBlockEntity(pos);
        return clazz.isInstance(tile) ? clazz.cast(tile) : null;
    }
}
