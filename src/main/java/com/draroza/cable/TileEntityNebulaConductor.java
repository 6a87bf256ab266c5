/*
 * Only the transmitter factory is overridden. Every other behavior of the parent thermodynamic
 * conductor tile, including the constructor arguments, passes through unchanged.
 */
package com.draroza.cable;

import mekanism.common.content.network.transmitter.ThermodynamicConductor;
import mekanism.common.tile.transmitter.TileEntityThermodynamicConductor;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Mekanism's thermodynamic conductor tile, carrying the Nebula conductor transmitter.
 */
public class TileEntityNebulaConductor extends TileEntityThermodynamicConductor {

    public TileEntityNebulaConductor(Holder<Block> blockProvider, BlockPos pos, BlockState state) {
        super(blockProvider, pos, state);
    }

    @Override
    protected ThermodynamicConductor createTransmitter(Holder<Block> blockProvider) {
        // The transmitter gets both the block holder and this tile, which binds it to this tile's
        // position.
        return new NebulaThermodynamicConductor(blockProvider, this);
    }
}
