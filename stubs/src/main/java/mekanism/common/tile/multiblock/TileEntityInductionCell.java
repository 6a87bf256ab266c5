// Stand-in for Mekanism's TileEntityInductionCell: an induction matrix cell tile (the draroza cells supply its energy container).
package mekanism.common.tile.multiblock;

import mekanism.common.tile.base.TileEntityMekanism;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class TileEntityInductionCell extends TileEntityMekanism {
    public TileEntityInductionCell(Holder<Block> blockProvider, BlockPos pos, BlockState state) {
        super(blockProvider, pos, state);
    }
}
