// Stand-in for Mekanism's BasicFluidTank: a fluid tank that really fills and drains.
package mekanism.common.capabilities.fluid;

import java.util.function.IntSupplier;
import java.util.function.Predicate;
import mekanism.api.Action;
import mekanism.api.AutomationType;
import mekanism.api.IContentsListener;
import mekanism.api.fluid.IExtendedFluidTank;
import net.neoforged.neoforge.fluids.FluidStack;

public class BasicFluidTank implements IExtendedFluidTank {
    private final IntSupplier capacity;
    private final Predicate<AutomationType> canExtract;
    private final Predicate<AutomationType> canInsert;
    private final Predicate<FluidStack> validator;
    private final IContentsListener listener;
    private FluidStack stored = FluidStack.EMPTY;

    public BasicFluidTank(IntSupplier capacity, Predicate<AutomationType> canExtract, Predicate<AutomationType> canInsert,
          Predicate<FluidStack> validator, IContentsListener listener) {
        this.capacity = capacity;
        this.canExtract = canExtract;
        this.canInsert = canInsert;
        this.validator = validator;
        this.listener = listener;
    }

    @Override
    public FluidStack getFluid() {
        return stored;
    }

    @Override
    public void setStack(FluidStack stack) {
        stored = stack.isEmpty() ? FluidStack.EMPTY : stack.copy();
        changed();
    }

    @Override
    public int getCapacity() {
        return capacity.getAsInt();
    }

    @Override
    public FluidStack insert(FluidStack stack, Action action, AutomationType automationType) {
        // Fluids match by type alone here, so data components are ignored; Mekanism's tank also
        // requires the same components.
        if (stack.isEmpty() || !canInsert.test(automationType) || !validator.test(stack)
              || !(isEmpty() || stored.getFluid() == stack.getFluid())) {
            return stack;
        }
        int accepted = Math.min(stack.getAmount(), getNeeded());
        if (accepted <= 0) {
            return stack;
        }
        if (action.execute()) {
            stored = stack.copyWithAmount(getFluidAmount() + accepted);
            changed();
        }
        return accepted == stack.getAmount() ? FluidStack.EMPTY : stack.copyWithAmount(stack.getAmount() - accepted);
    }

    @Override
    public FluidStack extract(int amount, Action action, AutomationType automationType) {
        if (isEmpty() || amount <= 0 || !canExtract.test(automationType)) {
            return FluidStack.EMPTY;
        }
        FluidStack out = stored.copyWithAmount(Math.min(amount, getFluidAmount()));
        shrinkStack(out.getAmount(), action);
        return out;
    }

    @Override
    public int shrinkStack(int amount, Action action) {
        int removed = Math.min(Math.max(0, amount), getFluidAmount());
        if (removed > 0 && action.execute()) {
            stored = removed == getFluidAmount() ? FluidStack.EMPTY : stored.copyWithAmount(getFluidAmount() - removed);
            changed();
        }
        return removed;
    }

    private void changed() {
        if (listener != null) {
            listener.onContentsChanged();
        }
    }
}
