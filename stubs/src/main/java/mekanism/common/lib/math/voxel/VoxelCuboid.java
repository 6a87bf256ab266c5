// Stand-in for Mekanism's VoxelCuboid: a box of blocks between two corners (also used as a size).
package mekanism.common.lib.math.voxel;

import net.minecraft.core.BlockPos;

public class VoxelCuboid {
    private final BlockPos minPos;
    private final BlockPos maxPos;

    public VoxelCuboid(int length, int height, int width) {
        this(new BlockPos(0, 0, 0), new BlockPos(length - 1, height - 1, width - 1));
    }

    public VoxelCuboid(BlockPos minPos, BlockPos maxPos) {
        this.minPos = minPos;
        this.maxPos = maxPos;
    }

    public BlockPos getMinPos() {
        return minPos;
    }

    public BlockPos getMaxPos() {
        return maxPos;
    }

    public int length() {
        return maxPos.getX() - minPos.getX() + 1;
    }

    public int height() {
        return maxPos.getY() - minPos.getY() + 1;
    }

    public int width() {
        return maxPos.getZ() - minPos.getZ() + 1;
    }

    public BlockPos getCenter() {
        return new BlockPos((minPos.getX() + maxPos.getX()) / 2, (minPos.getY() + maxPos.getY()) / 2, (minPos.getZ() + maxPos.getZ()) / 2);
    }
}
