// Stand-in for Mekanism's TileEntityUniversalCable: the tile of the energy cable; subclasses create the transmitter.
package mekanism.common.tile.transmitter;

import mekanism.common.content.network.transmitter.UniversalCable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public abstract class TileEntityUniversalCable extends TileEntityTransmitter {
    public TileEntityUniversalCable(Holder<Block> blockProvider, BlockPos pos, BlockState state) {
        super(blockProvider, pos, state);
    }

    @Override
    public UniversalCable getTransmitter() {
        return (UniversalCable) super.getTransmitter();
    }
}
