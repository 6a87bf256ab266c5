/*
 * Creative fluid pipe: its capacity and the pull speed that BoostedMechanicalPipe caps by free
 * tank room both come from CableCapacities' creative pipe values, which are clamped to the int
 * range.
 */
package com.draroza.cable;

import mekanism.common.tile.transmitter.TileEntityTransmitter;

import net.minecraft.core.Holder;
import net.minecraft.world.level.block.Block;

public class CreativeMechanicalPipe extends BoostedMechanicalPipe {

    public CreativeMechanicalPipe(Holder<Block> blockProvider, TileEntityTransmitter tile) {
        super(blockProvider, tile);
    }

    @Override
    public long getCapacity() {
        return CableCapacities.creativePipe(); // already capped to the int range
    }

    @Override
    protected long getPullAmount() {
        return CableCapacities.creativePipePull();
    }
}
