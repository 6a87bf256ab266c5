// Stand-in for Mekanism's ThermodynamicConductor: a heat conductor with its own heat capacitor.
package mekanism.common.content.network.transmitter;

import mekanism.common.capabilities.heat.VariableHeatCapacitor;
import mekanism.common.lib.Color;
import mekanism.common.tile.transmitter.TileEntityTransmitter;
import net.minecraft.core.Holder;
import net.minecraft.world.level.block.Block;

public abstract class ThermodynamicConductor extends Transmitter<Void> {
    public final VariableHeatCapacitor buffer;

    // The stand-in's tiers carry no heat values: the capacitor starts at heat capacity 1 (every Mekanism tier's, as
    // the draroza config notes) and unit conduction and insulation; the draroza conductors set their own.
    public ThermodynamicConductor(Holder<Block> blockProvider, TileEntityTransmitter tile) {
        buffer = VariableHeatCapacitor.create(1, () -> 1, () -> 1, tile::setChanged);
    }

    // The beam colour the renderer tints with.
    public abstract Color getBaseColor();
}
