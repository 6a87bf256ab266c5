/*
 * Developer port block entity on its own block; returning true from isDeveloper makes it join
 * developer structures.
 */
package com.draroza.nebula;

import com.draroza.registry.NebulaBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

// Developer port
public class TileEntityDevNebulaPort extends TileEntityNebulaPort {
    public TileEntityDevNebulaPort(BlockPos pos, BlockState state) {
        super(NebulaBlocks.DEV_NEBULA_PORT, pos, state);
    }

    @Override
    protected boolean isDeveloper() {
        return true;
    }
}
