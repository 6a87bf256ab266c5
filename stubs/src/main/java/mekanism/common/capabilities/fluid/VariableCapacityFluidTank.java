// Stand-in for Mekanism's VariableCapacityFluidTank: capacity read from a supplier.
package mekanism.common.capabilities.fluid;

import java.util.function.IntSupplier;
import java.util.function.Predicate;
import mekanism.api.AutomationType;
import mekanism.api.IContentsListener;
import mekanism.common.lib.multiblock.MultiblockData;
import net.neoforged.neoforge.fluids.FluidStack;

public class VariableCapacityFluidTank extends BasicFluidTank {
    private VariableCapacityFluidTank(IntSupplier capacity, Predicate<AutomationType> canExtract, Predicate<AutomationType> canInsert,
          Predicate<FluidStack> validator, IContentsListener listener) {
        super(capacity, canExtract, canInsert, validator, listener);
    }

    // Multiblock input: filled from outside while formed, drained only from inside.
    public static VariableCapacityFluidTank input(MultiblockData multiblock, IntSupplier capacity, Predicate<FluidStack> validator,
          IContentsListener listener) {
        return new VariableCapacityFluidTank(capacity, type -> type != AutomationType.EXTERNAL,
              type -> type == AutomationType.INTERNAL || multiblock.isFormed(), validator, listener);
    }

    public static VariableCapacityFluidTank create(IntSupplier capacity, IContentsListener listener) {
        return new VariableCapacityFluidTank(capacity, type -> true, type -> true, stack -> true, listener);
    }
}
