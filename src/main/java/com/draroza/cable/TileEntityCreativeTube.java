/*
 * Only the transmitter factory is overridden. Every other behavior of the parent pressurized tube
 * tile, including its constructor arguments, passes through unchanged.
 */
package com.draroza.cable;

import mekanism.common.content.network.transmitter.PressurizedTube;
import mekanism.common.tile.transmitter.TileEntityPressurizedTube;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Mekanism's pressurized tube tile, carrying the Creative tube transmitter.
 */
public class TileEntityCreativeTube extends TileEntityPressurizedTube {

    public TileEntityCreativeTube(Holder<Block> blockProvider, BlockPos pos, BlockState state) {
        super(blockProvider, pos, state);
    }

    @Override
    protected PressurizedTube createTransmitter(Holder<Block> blockProvider) {
        // The transmitter gets both the block holder and this tile, which ties it to this tile's
        // position.
        return new CreativePressurizedTube(blockProvider, this);
    }
}
