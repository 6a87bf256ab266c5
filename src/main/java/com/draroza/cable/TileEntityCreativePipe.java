/*
 * Only the transmitter factory is overridden. Every other behavior of the parent mechanical pipe
 * tile, including its constructor arguments, passes through unchanged.
 */
package com.draroza.cable;

import mekanism.common.content.network.transmitter.MechanicalPipe;
import mekanism.common.tile.transmitter.TileEntityMechanicalPipe;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Mekanism's mechanical pipe tile, carrying the Creative pipe transmitter.
 */
public class TileEntityCreativePipe extends TileEntityMechanicalPipe {

    public TileEntityCreativePipe(Holder<Block> blockProvider, BlockPos pos, BlockState state) {
        super(blockProvider, pos, state);
    }

    @Override
    protected MechanicalPipe createTransmitter(Holder<Block> blockProvider) {
        // The transmitter gets both the block holder and this tile, which ties it to this tile's
        // position.
        return new CreativeMechanicalPipe(blockProvider, this);
    }
}
