/*
 * Heat conductor transmitter built on BoostedThermodynamicConductor, whose three heat overrides
 * each return a CableCapacities value instead of a constant, and whose tint is a fixed colour.
 */
package com.draroza.cable;

import mekanism.common.lib.Color;
import mekanism.common.tile.transmitter.TileEntityTransmitter;

import net.minecraft.core.Holder;
import net.minecraft.world.level.block.Block;

public class NebulaThermodynamicConductor extends BoostedThermodynamicConductor {

    public NebulaThermodynamicConductor(Holder<Block> blockProvider, TileEntityTransmitter tile) {
        super(blockProvider, tile);
    }

    @Override
    protected double inverseConduction() {
        return CableCapacities.nebulaConduction();
    }

    @Override
    protected double inverseInsulation() {
        return CableCapacities.nebulaInsulation();
    }

    @Override
    protected double heatCapacity() {
        return CableCapacities.conductorHeatCapacity();
    }

    @Override
    protected Color tint() {
        // Constant colour built from the components 160, 240, 250 and 255, returned unchanged on
        // every call.
        return Color.rgbai(160, 240, 250, 255);
    }
}
