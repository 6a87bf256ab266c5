/*
 * Induction cell whose capacity is CableCapacities.nebulaCell(); the base class reads it once when
 * building the cell's single energy container.
 */
package com.draroza.induction;

import com.draroza.cable.CableCapacities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class TileEntityNebulaCell extends BoostedInductionCell {

    public TileEntityNebulaCell(Holder<Block> blockProvider, BlockPos pos, BlockState state) {
        super(blockProvider, pos, state);
    }

    @Override
    protected long capacity() {
        return CableCapacities.nebulaCell();
    }
}
