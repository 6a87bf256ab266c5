// Stand-in for Mekanism's IChemicalHandler: the chemical capability, tank by tank.
package mekanism.api.chemical;

import mekanism.api.Action;

public interface IChemicalHandler {
    int getChemicalTanks();

    ChemicalStack getChemicalInTank(int tank);

    void setChemicalInTank(int tank, ChemicalStack stack);

    long getChemicalTankCapacity(int tank);

    boolean isValid(int tank, ChemicalStack stack);

    ChemicalStack insertChemical(int tank, ChemicalStack stack, Action action);

    ChemicalStack extractChemical(int tank, long amount, Action action);

    // Offers the stack to each tank in turn; returns what none took.
    default ChemicalStack insertChemical(ChemicalStack stack, Action action) {
        ChemicalStack left = stack;
        for (int tank = 0; tank < getChemicalTanks() && !left.isEmpty(); tank++) {
            left = insertChemical(tank, left, action);
        }
        return left;
    }

    // Takes up to amount of the first chemical found.
    default ChemicalStack extractChemical(long amount, Action action) {
        for (int tank = 0; tank < getChemicalTanks(); tank++) {
            ChemicalStack out = extractChemical(tank, amount, action);
            if (!out.isEmpty()) {
                return out;
            }
        }
        return ChemicalStack.EMPTY;
    }

    // Takes up to stack's amount of stack's chemical.
    default ChemicalStack extractChemical(ChemicalStack stack, Action action) {
        for (int tank = 0; tank < getChemicalTanks() && !stack.isEmpty(); tank++) {
            if (getChemicalInTank(tank).isSameChemical(stack)) {
                ChemicalStack out = extractChemical(tank, stack.getAmount(), action);
                if (!out.isEmpty()) {
                    return out;
                }
            }
        }
        return ChemicalStack.EMPTY;
    }
}
