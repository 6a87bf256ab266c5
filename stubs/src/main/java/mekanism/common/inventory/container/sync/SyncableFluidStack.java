// Stand-in for Mekanism's SyncableFluidStack: the contents of a fluid tank.
package mekanism.common.inventory.container.sync;

import mekanism.api.fluid.IExtendedFluidTank;
import net.neoforged.neoforge.fluids.FluidStack;

public record SyncableFluidStack(IExtendedFluidTank tank) implements ISyncableData {
    public static SyncableFluidStack create(IExtendedFluidTank tank) {
        return new SyncableFluidStack(tank);
    }

    @Override
    public Object get() {
        return tank.getFluid().copy();
    }

    @Override
    public void set(Object value) {
        tank.setStack((FluidStack) value);
    }
}
