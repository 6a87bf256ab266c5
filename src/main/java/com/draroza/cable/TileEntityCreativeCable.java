/*
 * Only the transmitter factory is overridden. Every other behavior of the parent universal cable
 * tile, including its constructor arguments, passes through unchanged.
 */
package com.draroza.cable;

import mekanism.common.content.network.transmitter.UniversalCable;
import mekanism.common.tile.transmitter.TileEntityUniversalCable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Mekanism's universal cable tile, carrying the Creative cable transmitter.
 */
public class TileEntityCreativeCable extends TileEntityUniversalCable {

    public TileEntityCreativeCable(Holder<Block> blockProvider, BlockPos pos, BlockState state) {
        super(blockProvider, pos, state);
    }

    @Override
    protected UniversalCable createTransmitter(Holder<Block> blockProvider) {
        // The transmitter gets both the block holder and this tile, which ties it to this tile's
        // position.
        return new CreativeUniversalCable(blockProvider, this);
    }
}
