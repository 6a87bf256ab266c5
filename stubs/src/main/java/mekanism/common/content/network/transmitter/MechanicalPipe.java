// Stand-in for Mekanism's MechanicalPipe: a fluid pipe with its own buffer of getCapacity() and a fluid acceptor per side.
package mekanism.common.content.network.transmitter;

import mekanism.api.Action;
import mekanism.api.AutomationType;
import mekanism.api.fluid.IExtendedFluidTank;
import mekanism.api.math.MathUtils;
import mekanism.common.capabilities.Capabilities;
import mekanism.common.capabilities.fluid.VariableCapacityFluidTank;
import mekanism.common.content.network.FluidNetwork;
import mekanism.common.lib.transmitter.acceptor.AcceptorCache;
import mekanism.common.tile.transmitter.TileEntityTransmitter;
import net.minecraft.core.Holder;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;

public abstract class MechanicalPipe extends Transmitter<FluidNetwork> {
    public final IExtendedFluidTank buffer;
    private final AcceptorCache<IFluidHandler> acceptorCache;

    /**
     * The block holder is ignored in this stub; Mekanism reads the pipe's tier from it.
     */
    public MechanicalPipe(Holder<Block> blockProvider, TileEntityTransmitter tile) {
        buffer = VariableCapacityFluidTank.create(() -> MathUtils.clampToInt(getCapacity()), tile::setChanged);
        acceptorCache = new AcceptorCache<>(tile, Capabilities.FLUID.block());
    }

    public abstract long getCapacity();

    public AcceptorCache<IFluidHandler> getAcceptorCache() {
        return acceptorCache;
    }

    /**
     * This gives only this pipe's buffer; Mekanism falls back to the network's fluid when the pipe
     * holds none.
     */
    public FluidStack getBufferWithFallback() {
        return buffer.getFluid();
    }

    // Returns what did not fit.
    public FluidStack takeFluid(FluidStack fluid, Action action) {
        return buffer.insert(fluid, action, AutomationType.INTERNAL);
    }
}
