package com.draroza.cable;

import mekanism.api.Action;
import mekanism.api.math.MathUtils;
import mekanism.common.content.network.FluidNetwork;
import mekanism.common.content.network.transmitter.MechanicalPipe;
import mekanism.common.lib.transmitter.ConnectionType;
import mekanism.common.lib.transmitter.acceptor.AcceptorCache;
import mekanism.common.tile.transmitter.TileEntityTransmitter;
import mekanism.common.util.EnumUtils;

import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;

/**
 * The pull <em>speed</em> override (via {@code pullFromAcceptors}) for the fluid pipe
 * line. Mirrors {@link BoostedPressurizedTube}; see that class for the demand-aware pull design.
 */
public abstract class BoostedMechanicalPipe extends MechanicalPipe {

    protected BoostedMechanicalPipe(Holder<Block> blockProvider, TileEntityTransmitter tile) {
        super(blockProvider, tile);
    }

    /**
     * Pull speed per acceptor per tick, as a long. availablePull clamps it to int because the
     * fluid amounts here are int.
     */
    protected abstract long getPullAmount();

    @Override
    public void pullFromAcceptors() {
        // Computed once per call, so every pull side gets the same cap. The simulated takeFluid
        // before each transfer still checks that the tank has room.
        int pullable = availablePull();
        if (hasPullSide && pullable > 0) {
            AcceptorCache<IFluidHandler> acceptorCache = getAcceptorCache();
            for (Direction pullDirection : EnumUtils.DIRECTIONS) {
                if (isConnectionType(pullDirection, ConnectionType.PULL)) {
                    IFluidHandler pullFluidHandler = acceptorCache.getConnectedAcceptor(pullDirection);
                    if (pullFluidHandler != null) {
                        FluidStack buffer = getBufferWithFallback();
                        // The tank only absorbs the receivable amount, so look for the fluid we can actually take.
                        FluidStack received;
                        // With an empty buffer, any fluid may be drained. Otherwise only the
                        // buffered fluid is requested.
                        if (buffer.isEmpty()) {
                            received = pullFluidHandler.drain(pullable, IFluidHandler.FluidAction.SIMULATE);
                        } else {
                            received = pullFluidHandler.drain(buffer.copyWithAmount(pullable), IFluidHandler.FluidAction.SIMULATE);
                        }
                        // Executes only when the simulated insert leaves no remainder, so nothing
                        // is drained that the tank would reject. The real drain asks for exactly
                        // the simulated stack.
                        if (!received.isEmpty() && takeFluid(received, Action.SIMULATE).isEmpty()) {
                            takeFluid(pullFluidHandler.drain(received.copy(), IFluidHandler.FluidAction.EXECUTE), Action.EXECUTE);
                        }
                    }
                }
            }
        }
    }

    /** What can be taken in: min(pull speed, room in the network tank or the pipe's own buffer). */
    private int availablePull() {
        int room = hasTransmitterNetwork() ? getTransmitterNetwork().fluidTank.getNeeded() : buffer.getNeeded();
        // The value is clamped to int before the min, so a long pull above Integer.MAX_VALUE
        // cannot wrap negative.
        return Math.min(MathUtils.clampToInt(getPullAmount()), room);
    }
}
