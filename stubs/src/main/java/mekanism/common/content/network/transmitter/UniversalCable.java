// Stand-in for Mekanism's UniversalCable: an energy cable with its own buffer of getCapacity(), whose capacity the draroza cables override.
package mekanism.common.content.network.transmitter;

import mekanism.api.energy.IEnergyContainer;
import mekanism.common.capabilities.energy.BasicEnergyContainer;
import mekanism.common.tile.transmitter.TileEntityTransmitter;
import net.minecraft.core.Holder;
import net.minecraft.world.level.block.Block;

public abstract class UniversalCable extends Transmitter<Void> {
    public final IEnergyContainer buffer;

    public UniversalCable(Holder<Block> blockProvider, TileEntityTransmitter tile) {
        buffer = new BasicEnergyContainer(this::getCapacity, type -> true, type -> true, tile::setChanged);
    }

    public abstract long getCapacity();
}
