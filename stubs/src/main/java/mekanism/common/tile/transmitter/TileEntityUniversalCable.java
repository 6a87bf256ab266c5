// Stand-in for Mekanism's TileEntityUniversalCable: the tile of the energy cable; subclasses create the transmitter.
package mekanism.common.tile.transmitter;

import java.util.List;
import mekanism.common.content.network.transmitter.UniversalCable;
import mekanism.common.integration.energy.forgeenergy.ForgeEnergyIntegration;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.energy.IEnergyStorage;

public abstract class TileEntityUniversalCable extends TileEntityTransmitter {
    public TileEntityUniversalCable(Holder<Block> blockProvider, BlockPos pos, BlockState state) {
        super(blockProvider, pos, state);
    }

    @Override
    public UniversalCable getTransmitter() {
        return (UniversalCable) super.getTransmitter();
    }

    // The cable's own buffer is its energy capability.
    @Override
    public IEnergyStorage getEnergyStorage(Direction side) {
        return new ForgeEnergyIntegration(List.of(getTransmitter().buffer));
    }
}
