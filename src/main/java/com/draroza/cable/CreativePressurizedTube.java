/*
 * Creative chemical tube: its capacity and the per-tick pull speed used by
 * BoostedPressurizedTube's simulate-first pull come from CableCapacities' creative tube values,
 * which are recomputed from config on each call.
 */
package com.draroza.cable;

import mekanism.common.tile.transmitter.TileEntityTransmitter;

import net.minecraft.core.Holder;
import net.minecraft.world.level.block.Block;

public class CreativePressurizedTube extends BoostedPressurizedTube {

    public CreativePressurizedTube(Holder<Block> blockProvider, TileEntityTransmitter tile) {
        super(blockProvider, tile);
    }

    @Override
    public long getCapacity() {
        return CableCapacities.creativeTube();
    }

    @Override
    protected long getPullAmount() {
        return CableCapacities.creativeTubePull();
    }
}
