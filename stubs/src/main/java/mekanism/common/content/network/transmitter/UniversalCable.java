// Stand-in for Mekanism's UniversalCable: an energy cable whose capacity the draroza cables override.
package mekanism.common.content.network.transmitter;

import mekanism.common.tile.transmitter.TileEntityTransmitter;
import net.minecraft.core.Holder;
import net.minecraft.world.level.block.Block;

public abstract class UniversalCable extends Transmitter<Void> {
    public UniversalCable(Holder<Block> blockProvider, TileEntityTransmitter tile) {
    }

    public abstract long getCapacity();
}
