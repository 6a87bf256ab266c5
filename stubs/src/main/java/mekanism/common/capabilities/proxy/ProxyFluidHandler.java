// Stand-in for Mekanism's ProxyFluidHandler: NeoForge's fluid capability over a side's tanks, as external automation.
package mekanism.common.capabilities.proxy;

import java.util.List;
import mekanism.api.Action;
import mekanism.api.AutomationType;
import mekanism.api.fluid.IExtendedFluidTank;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;

/**
 * Likewise takes tanks directly with no read-only mode, unlike Mekanism's proxy over a sided
 * handler.
 */
public record ProxyFluidHandler(List<IExtendedFluidTank> tanks) implements IFluidHandler {
    private static Action action(FluidAction action) {
        return action == FluidAction.EXECUTE ? Action.EXECUTE : Action.SIMULATE;
    }

    @Override
    public int fill(FluidStack resource, FluidAction action) {
        FluidStack left = resource;
        for (IExtendedFluidTank tank : tanks) {
            left = tank.insert(left, action(action), AutomationType.EXTERNAL);
        }
        return resource.getAmount() - left.getAmount();
    }

    @Override
    public FluidStack drain(FluidStack resource, FluidAction action) {
        for (IExtendedFluidTank tank : tanks) {
            if (!resource.isEmpty() && tank.getFluid().getFluid() == resource.getFluid()) {
                FluidStack out = tank.extract(resource.getAmount(), action(action), AutomationType.EXTERNAL);
                if (!out.isEmpty()) {
                    return out;
                }
            }
        }
        return FluidStack.EMPTY;
    }

    @Override
    public FluidStack drain(int maxDrain, FluidAction action) {
        for (IExtendedFluidTank tank : tanks) {
            FluidStack out = tank.extract(maxDrain, action(action), AutomationType.EXTERNAL);
            if (!out.isEmpty()) {
                return out;
            }
        }
        return FluidStack.EMPTY;
    }
}
