/*
 * Nebula chemical tube: its capacity and the per-tick pull speed used by BoostedPressurizedTube's
 * simulate-first pull come from CableCapacities' Nebula tube values, which are recomputed on each
 * call.
 */
package com.draroza.cable;

import mekanism.common.tile.transmitter.TileEntityTransmitter;

import net.minecraft.core.Holder;
import net.minecraft.world.level.block.Block;

public class NebulaPressurizedTube extends BoostedPressurizedTube {

    public NebulaPressurizedTube(Holder<Block> blockProvider, TileEntityTransmitter tile) {
        super(blockProvider, tile);
    }

    @Override
    public long getCapacity() {
        return CableCapacities.nebulaTube();
    }

    @Override
    protected long getPullAmount() {
        return CableCapacities.nebulaTubePull();
    }
}
