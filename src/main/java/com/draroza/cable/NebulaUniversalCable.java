/*
 * Universal cable whose getCapacity returns CableCapacities.nebulaCable(), so the energy
 * throughput is tuned in CableCapacities instead of in this class.
 */
package com.draroza.cable;

import mekanism.common.content.network.transmitter.UniversalCable;
import mekanism.common.tile.transmitter.TileEntityTransmitter;

import net.minecraft.core.Holder;
import net.minecraft.world.level.block.Block;

public class NebulaUniversalCable extends UniversalCable {

    public NebulaUniversalCable(Holder<Block> blockProvider, TileEntityTransmitter tile) {
        super(blockProvider, tile);
    }

    public long getCapacity() {
        return CableCapacities.nebulaCable();
    }
}
