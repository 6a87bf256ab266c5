// Stand-in for Mekanism's TileEntityPressurizedTube: the tile of the chemical tube; subclasses create the transmitter.
package mekanism.common.tile.transmitter;

import java.util.List;
import mekanism.api.chemical.IChemicalHandler;
import mekanism.common.capabilities.proxy.ProxyChemicalHandler;
import mekanism.common.content.network.transmitter.PressurizedTube;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public abstract class TileEntityPressurizedTube extends TileEntityTransmitter {
    public TileEntityPressurizedTube(Holder<Block> blockProvider, BlockPos pos, BlockState state) {
        super(blockProvider, pos, state);
    }

    @Override
    public PressurizedTube getTransmitter() {
        return (PressurizedTube) super.getTransmitter();
    }

    // The tube's own tank is its chemical capability.
    @Override
    public IChemicalHandler getChemicalHandler(Direction side) {
        return new ProxyChemicalHandler(List.of(getTransmitter().chemicalTank));
    }
}
