/*
 * Nebula fluid pipe: its capacity and the pull speed that BoostedMechanicalPipe caps by free tank
 * room both come from CableCapacities' Nebula pipe values, which are clamped to the int range.
 */
package com.draroza.cable;

import mekanism.common.tile.transmitter.TileEntityTransmitter;

import net.minecraft.core.Holder;
import net.minecraft.world.level.block.Block;

public class NebulaMechanicalPipe extends BoostedMechanicalPipe {

    public NebulaMechanicalPipe(Holder<Block> blockProvider, TileEntityTransmitter tile) {
        super(blockProvider, tile);
    }

    @Override
    public long getCapacity() {
        return CableCapacities.nebulaPipe(); // already capped to the int range
    }

    @Override
    protected long getPullAmount() {
        return CableCapacities.nebulaPipePull();
    }
}
