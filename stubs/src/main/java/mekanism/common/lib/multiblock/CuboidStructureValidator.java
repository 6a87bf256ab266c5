// Stand-in for Mekanism's CuboidStructureValidator: a hollow box of casings whose size lies between two bounds.
package mekanism.common.lib.multiblock;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import mekanism.common.lib.math.voxel.VoxelCuboid;
import mekanism.common.lib.multiblock.FormationProtocol.CasingType;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public abstract class CuboidStructureValidator<T extends MultiblockData> {
    // The faces at the low and high end of x, y and z.
    private static final Direction[][] SIDES = {{Direction.WEST, Direction.EAST}, {Direction.DOWN, Direction.UP}, {Direction.NORTH, Direction.SOUTH}};
    private final VoxelCuboid minBounds;
    private final VoxelCuboid maxBounds;

    public CuboidStructureValidator(VoxelCuboid minBounds, VoxelCuboid maxBounds) {
        this.minBounds = minBounds;
        this.maxBounds = maxBounds;
    }

    protected abstract CasingType getCasingType(BlockState state);

    // Finds the casings connected to start; they must make exactly the shell of a box within the bounds, with air
    // inside and valves only on faces (not edges). Returns the box and adds the valves, or returns null.
    public VoxelCuboid validate(Level level, BlockPos start, List<IValveHandler.ValveData> valves) {
        int limit = maxBounds.length() * maxBounds.height() * maxBounds.width();
        Set<BlockPos> casings = new HashSet<>();
        Deque<BlockPos> queue = new ArrayDeque<>(List.of(start));
        int[] min = {start.getX(), start.getY(), start.getZ()};
        int[] max = min.clone();
        while (!queue.isEmpty()) {
            BlockPos pos = queue.poll();
            if (casings.contains(pos) || getCasingType(level.getBlockState(pos)) == CasingType.INVALID) {
                continue;
            }
            if (casings.size() == limit) {
                return null;
            }
            casings.add(pos);
            int[] c = {pos.getX(), pos.getY(), pos.getZ()};
            for (int i = 0; i < 3; i++) {
                min[i] = Math.min(min[i], c[i]);
                max[i] = Math.max(max[i], c[i]);
            }
            for (Direction side : Direction.values()) {
                queue.add(pos.relative(side));
            }
        }
        VoxelCuboid box = new VoxelCuboid(new BlockPos(min[0], min[1], min[2]), new BlockPos(max[0], max[1], max[2]));
        if (!fits(box)) {
            return null;
        }
        for (int x = min[0]; x <= max[0]; x++) {
            for (int y = min[1]; y <= max[1]; y++) {
                for (int z = min[2]; z <= max[2]; z++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    BlockState state = level.getBlockState(pos);
                    Direction face = null;
                    int faces = 0;
                    int[] c = {x, y, z};
                    for (int i = 0; i < 3; i++) {
                        if (c[i] == min[i] || c[i] == max[i]) {
                            faces++;
                            face = SIDES[i][c[i] == min[i] ? 0 : 1];
                        }
                    }
                    CasingType type = getCasingType(state);
                    if (faces == 0 ? !state.isAir() : type == CasingType.INVALID || type == CasingType.VALVE && faces > 1) {
                        return null;
                    }
                    if (faces == 1 && type == CasingType.VALVE) {
                        valves.add(new IValveHandler.ValveData(pos, face));
                    }
                }
            }
        }
        return box;
    }

    private boolean fits(VoxelCuboid box) {
        return box.length() >= minBounds.length() && box.length() <= maxBounds.length() && box.height() >= minBounds.height()
               && box.height() <= maxBounds.height() && box.width() >= minBounds.width() && box.width() <= maxBounds.width();
    }
}
