// Stand-in for Mekanism's TileEntityMechanicalPipe: the tile of the fluid pipe; subclasses create the transmitter.
package mekanism.common.tile.transmitter;

import java.util.List;
import mekanism.common.capabilities.proxy.ProxyFluidHandler;
import mekanism.common.content.network.transmitter.MechanicalPipe;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;

public abstract class TileEntityMechanicalPipe extends TileEntityTransmitter {
    public TileEntityMechanicalPipe(Holder<Block> blockProvider, BlockPos pos, BlockState state) {
        super(blockProvider, pos, state);
    }

    @Override
    public MechanicalPipe getTransmitter() {
        return (MechanicalPipe) super.getTransmitter();
    }

    // The pipe's own buffer is its fluid capability.
    @Override
    public IFluidHandler getFluidHandler(Direction side) {
        return new ProxyFluidHandler(List.of(getTransmitter().buffer));
    }
}
