// Stand-in for Mekanism's IChemicalTank: one chemical tank with capacity and automation rules.
package mekanism.api.chemical;

import mekanism.api.Action;
import mekanism.api.AutomationType;

public interface IChemicalTank {
    ChemicalStack getStack();

    void setStack(ChemicalStack stack);

    long getCapacity();

    boolean isValid(ChemicalStack stack);

    // Returns the part of stack that did not fit.
    ChemicalStack insert(ChemicalStack stack, Action action, AutomationType automationType);

    ChemicalStack extract(long amount, Action action, AutomationType automationType);

    // Lowers the stored amount by up to amount; returns how much was removed.
    long shrinkStack(long amount, Action action);

    default long getStored() {
        return getStack().getAmount();
    }

    default long getNeeded() {
        return Math.max(0, getCapacity() - getStored());
    }

    default boolean isEmpty() {
        return getStack().isEmpty();
    }
}
