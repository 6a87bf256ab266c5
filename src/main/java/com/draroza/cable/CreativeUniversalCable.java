package com.draroza.cable;

import mekanism.common.content.network.transmitter.UniversalCable;
import mekanism.common.tile.transmitter.TileEntityTransmitter;

import net.minecraft.core.Holder;
import net.minecraft.world.level.block.Block;

/**
 * Only the capacity is overridden. creativeCable() re-reads the cable base at most once every five
 * seconds.
 */
public class CreativeUniversalCable extends UniversalCable {

    public CreativeUniversalCable(Holder<Block> blockProvider, TileEntityTransmitter tile) {
        super(blockProvider, tile);
    }

    @Override
    public long getCapacity() {
        return CableCapacities.creativeCable();
    }
}
