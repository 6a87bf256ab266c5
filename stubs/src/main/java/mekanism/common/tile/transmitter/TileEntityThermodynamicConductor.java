// Stand-in for Mekanism's TileEntityThermodynamicConductor: the tile of the heat conductor; subclasses create the transmitter.
package mekanism.common.tile.transmitter;

import mekanism.api.heat.IHeatHandler;
import mekanism.common.content.network.transmitter.ThermodynamicConductor;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public abstract class TileEntityThermodynamicConductor extends TileEntityTransmitter {
    public TileEntityThermodynamicConductor(Holder<Block> blockProvider, BlockPos pos, BlockState state) {
        super(blockProvider, pos, state);
    }

    @Override
    public ThermodynamicConductor getTransmitter() {
        return (ThermodynamicConductor) super.getTransmitter();
    }

    // The conductor's own heat capacitor is its heat capability.
    @Override
    public IHeatHandler getHeatHandler(Direction side) {
        return () -> getTransmitter().buffer.getTemperature();
    }
}
