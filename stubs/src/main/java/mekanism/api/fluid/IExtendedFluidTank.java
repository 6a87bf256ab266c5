// Stand-in for Mekanism's IExtendedFluidTank: one fluid tank with capacity and automation rules.
package mekanism.api.fluid;

import mekanism.api.Action;
import mekanism.api.AutomationType;
import net.neoforged.neoforge.fluids.FluidStack;

public interface IExtendedFluidTank {
    FluidStack getFluid();

    void setStack(FluidStack stack);

    int getCapacity();

    // Returns the part of stack that did not fit.
    FluidStack insert(FluidStack stack, Action action, AutomationType automationType);

    FluidStack extract(int amount, Action action, AutomationType automationType);

    // Lowers the stored amount by up to amount; returns how much was removed.
    int shrinkStack(int amount, Action action);

    default int getFluidAmount() {
        return getFluid().getAmount();
    }

    default int getNeeded() {
        return Math.max(0, getCapacity() - getFluidAmount());
    }

    default boolean isEmpty() {
        return getFluid().isEmpty();
    }
}
