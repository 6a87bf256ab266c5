package com.draroza.cable;

import mekanism.api.Action;
import mekanism.api.AutomationType;
import mekanism.api.chemical.ChemicalStack;
import mekanism.api.chemical.IChemicalHandler;
import mekanism.api.chemical.IChemicalTank;
import mekanism.common.content.network.ChemicalNetwork;
import mekanism.common.content.network.transmitter.PressurizedTube;
import mekanism.common.lib.transmitter.ConnectionType;
import mekanism.common.lib.transmitter.acceptor.AcceptorCache;
import mekanism.common.tile.transmitter.TileEntityTransmitter;
import mekanism.common.util.EnumUtils;

import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.world.level.block.Block;

/**
 * The pull <em>speed</em> override (via {@code pullFromAcceptors}) for the chemical tube
 * line.
 *
 * <p>Demand-aware: pulls at most as much as the target tank can still receive (capped by the pull
 * speed), simulating first so nothing is extracted that the tank can't take — when the tank is
 * full it simply stops until it drains.</p>
 */
public abstract class BoostedPressurizedTube extends PressurizedTube {

    protected BoostedPressurizedTube(Holder<Block> blockProvider, TileEntityTransmitter tile) {
        super(blockProvider, tile);
    }

    /** @return the speed to pull out of each acceptor per tick. */
    protected abstract long getPullAmount();

    @Override
    public void pullFromAcceptors() {
        // Stays a long throughout; unlike the pipe, there is no int clamp. The same cap applies to
        // every pull side.
        long pullable = availablePull();
        if (hasPullSide && pullable > 0) {
            AcceptorCache<IChemicalHandler> acceptorCache = getAcceptorCache();
            for (Direction pullDirection : EnumUtils.DIRECTIONS) {
                if (isConnectionType(pullDirection, ConnectionType.PULL)) {
                    IChemicalHandler handler = acceptorCache.getConnectedAcceptor(pullDirection);
                    if (handler != null) {
                        ChemicalStack buffer = getBufferWithFallback();
                        pull(handler, buffer, buffer.isEmpty(), pullable);
                    }
                }
            }
        }
    }

    /** What can be pulled in: min(pull speed, room in the network tank or the tube's own tank). */
    private long availablePull() {
        // Same target as insert(): the network's shared tank when joined, otherwise this tube's
        // own tank.
        IChemicalTank target = hasTransmitterNetwork() ? getTransmitterNetwork().chemicalTank : chemicalTank;
        return Math.min(getPullAmount(), target.getNeeded());
    }

    /**
     * Simulate-first pull ≤ {@code amount}: never executes an extraction the target tank can't
     * absorb.
     */
    private void pull(IChemicalHandler handler, ChemicalStack buffer, boolean bufferEmpty, long amount) {
        // With an empty buffer, any chemical up to the amount may be extracted. Otherwise only the
        // buffered chemical is requested.
        ChemicalStack received = bufferEmpty
              ? handler.extractChemical(amount, Action.SIMULATE)
              : handler.extractChemical(buffer.copyWithAmount(amount), Action.SIMULATE);
        // An empty simulated remainder means the whole stack fits. A partial fit pulls nothing
        // this tick rather than a smaller amount.
        if (!received.isEmpty() && insert(received, Action.SIMULATE).isEmpty()) {
            // Inserts whatever the real extraction returns, which is the stack that was simulated.
            insert(handler.extractChemical(received, Action.EXECUTE), Action.EXECUTE);
        }
    }

    private ChemicalStack insert(ChemicalStack stack, Action action) {
        IChemicalTank target = hasTransmitterNetwork() ? getTransmitterNetwork().chemicalTank : chemicalTank;
        return target.insert(stack, action, AutomationType.INTERNAL);
    }
}
