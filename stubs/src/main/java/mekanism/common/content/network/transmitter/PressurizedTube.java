// Stand-in for Mekanism's PressurizedTube: a chemical tube with its own tank of getCapacity() and a chemical acceptor per side.
package mekanism.common.content.network.transmitter;

import mekanism.api.chemical.ChemicalStack;
import mekanism.api.chemical.IChemicalHandler;
import mekanism.api.chemical.IChemicalTank;
import mekanism.common.capabilities.Capabilities;
import mekanism.common.capabilities.chemical.VariableCapacityChemicalTank;
import mekanism.common.content.network.ChemicalNetwork;
import mekanism.common.lib.transmitter.acceptor.AcceptorCache;
import mekanism.common.tile.transmitter.TileEntityTransmitter;
import net.minecraft.core.Holder;
import net.minecraft.world.level.block.Block;

public abstract class PressurizedTube extends Transmitter<ChemicalNetwork> {
    public final IChemicalTank chemicalTank;
    private final AcceptorCache<IChemicalHandler> acceptorCache;

    public PressurizedTube(Holder<Block> blockProvider, TileEntityTransmitter tile) {
        chemicalTank = VariableCapacityChemicalTank.create(this::getCapacity, tile::setChanged);
        acceptorCache = new AcceptorCache<>(tile, Capabilities.CHEMICAL.block());
    }

    public abstract long getCapacity();

    public AcceptorCache<IChemicalHandler> getAcceptorCache() {
        return acceptorCache;
    }

    /**
     * This gives only this tube's tank; Mekanism falls back to the network's chemical when the
     * tube holds none.
     */
    public ChemicalStack getBufferWithFallback() {
        return chemicalTank.getStack();
    }
}
