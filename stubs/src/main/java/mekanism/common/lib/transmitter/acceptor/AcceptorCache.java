// Stand-in for Mekanism's AcceptorCache: the neighbouring block's capability on each side of a transmitter.
package mekanism.common.lib.transmitter.acceptor;

import mekanism.common.tile.transmitter.TileEntityTransmitter;
import net.minecraft.core.Direction;
import net.neoforged.neoforge.capabilities.BlockCapability;

public class AcceptorCache<ACCEPTOR> {
    private final TileEntityTransmitter tile;
    private final BlockCapability<ACCEPTOR, Direction> capability;

    public AcceptorCache(TileEntityTransmitter tile, BlockCapability<ACCEPTOR, Direction> capability) {
        this.tile = tile;
        this.capability = capability;
    }

    public ACCEPTOR getConnectedAcceptor(Direction side) {
        // Queries the level on every call; Mekanism's version caches the capability per side.
        return tile.getLevel().getCapability(capability, tile.getBlockPos().relative(side), side.getOpposite());
    }
}
