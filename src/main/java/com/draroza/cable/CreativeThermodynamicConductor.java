/*
 * Creative conductor tier: supplies the creative inverse conduction, insulation and shared heat
 * capacity that BoostedThermodynamicConductor installs into its heat capacitor during
 * construction, and gives the beam a purple tint.
 */
package com.draroza.cable;

import mekanism.common.lib.Color;
import mekanism.common.tile.transmitter.TileEntityTransmitter;

import net.minecraft.core.Holder;
import net.minecraft.world.level.block.Block;

public class CreativeThermodynamicConductor extends BoostedThermodynamicConductor {

    public CreativeThermodynamicConductor(Holder<Block> blockProvider, TileEntityTransmitter tile) {
        super(blockProvider, tile);
    }

    @Override
    protected double inverseConduction() {
        // Nebula's unfloored value divided again by the creative divisor, then raised to the
        // configured minimum.
        return CableCapacities.creativeConduction();
    }

    @Override
    protected double inverseInsulation() {
        return CableCapacities.creativeInsulation();
    }

    @Override
    protected double heatCapacity() {
        return CableCapacities.conductorHeatCapacity();
    }

    @Override
    protected Color tint() {
        return Color.rgbai(225, 160, 255, 255); // bright purple
    }
}
