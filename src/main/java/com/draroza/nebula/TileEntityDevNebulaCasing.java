/*
 * Developer casing block entity on its own block; returning true from isDeveloper makes its
 * structure use developer rules and manager.
 */
package com.draroza.nebula;

import com.draroza.registry.NebulaBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

// Developer casing
public class TileEntityDevNebulaCasing extends TileEntityNebulaCasing {
    public TileEntityDevNebulaCasing(BlockPos pos, BlockState state) {
        super(NebulaBlocks.DEV_NEBULA_CASING, pos, state);
    }

    @Override
    protected boolean isDeveloper() {
        return true;
    }
}
