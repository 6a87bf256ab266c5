// Stand-in for Mekanism's BasicChemicalTank: a chemical tank that really fills and drains.
package mekanism.api.chemical;

import java.util.function.LongSupplier;
import java.util.function.Predicate;
import mekanism.api.Action;
import mekanism.api.AutomationType;
import mekanism.api.IContentsListener;

public class BasicChemicalTank implements IChemicalTank {
    private final LongSupplier capacity;
    /**
     * These rules see only the automation type; Mekanism's tank passes the chemical too.
     */
    private final Predicate<AutomationType> canExtract;
    private final Predicate<AutomationType> canInsert;
    private final Predicate<ChemicalStack> validator;
    private final IContentsListener listener;
    private ChemicalStack stored = ChemicalStack.EMPTY;

    public BasicChemicalTank(LongSupplier capacity, Predicate<AutomationType> canExtract, Predicate<AutomationType> canInsert,
          Predicate<ChemicalStack> validator, IContentsListener listener) {
        this.capacity = capacity;
        this.canExtract = canExtract;
        this.canInsert = canInsert;
        this.validator = validator;
        this.listener = listener;
    }

    @Override
    public ChemicalStack getStack() {
        return stored;
    }

    @Override
    public void setStack(ChemicalStack stack) {
        // Stores any stack without consulting the validator; Mekanism's BasicChemicalTank throws
        // when handed a chemical its validator rejects.
        stored = stack.isEmpty() ? ChemicalStack.EMPTY : stack.copy();
        changed();
    }

    @Override
    public long getCapacity() {
        return capacity.getAsLong();
    }

    @Override
    public boolean isValid(ChemicalStack stack) {
        return validator.test(stack);
    }

    @Override
    public ChemicalStack insert(ChemicalStack stack, Action action, AutomationType automationType) {
        if (stack.isEmpty() || !canInsert.test(automationType) || !isValid(stack) || !(isEmpty() || stored.isSameChemical(stack))) {
            return stack;
        }
        long accepted = Math.min(stack.getAmount(), getNeeded());
        if (accepted <= 0) {
            return stack;
        }
        if (action.execute()) {
            stored = stack.copyWithAmount(getStored() + accepted);
            changed();
        }
        return stack.copyWithAmount(stack.getAmount() - accepted);
    }

    @Override
    public ChemicalStack extract(long amount, Action action, AutomationType automationType) {
        if (isEmpty() || amount <= 0 || !canExtract.test(automationType)) {
            return ChemicalStack.EMPTY;
        }
        ChemicalStack out = stored.copyWithAmount(Math.min(amount, getStored()));
        shrinkStack(out.getAmount(), action);
        return out;
    }

    @Override
    public long shrinkStack(long amount, Action action) {
        long removed = Math.min(Math.max(0, amount), getStored());
        if (removed > 0 && action.execute()) {
            stored = stored.copyWithAmount(getStored() - removed);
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
