// Stand-in for Mekanism's ProxyChemicalHandler: the chemical capability over a side's tanks, as external automation.
package mekanism.common.capabilities.proxy;

import java.util.List;
import mekanism.api.Action;
import mekanism.api.AutomationType;
import mekanism.api.chemical.ChemicalStack;
import mekanism.api.chemical.IChemicalHandler;
import mekanism.api.chemical.IChemicalTank;

/**
 * Takes tanks directly and never refuses writes; Mekanism's proxy wraps a sided handler and can be
 * read-only.
 */
public record ProxyChemicalHandler(List<IChemicalTank> tanks) implements IChemicalHandler {
    @Override
    public int getChemicalTanks() {
        return tanks.size();
    }

    @Override
    public ChemicalStack getChemicalInTank(int tank) {
        return tanks.get(tank).getStack();
    }

    @Override
    public void setChemicalInTank(int tank, ChemicalStack stack) {
        tanks.get(tank).setStack(stack);
    }

    @Override
    public long getChemicalTankCapacity(int tank) {
        return tanks.get(tank).getCapacity();
    }

    @Override
    public boolean isValid(int tank, ChemicalStack stack) {
        return tanks.get(tank).isValid(stack);
    }

    @Override
    public ChemicalStack insertChemical(int tank, ChemicalStack stack, Action action) {
        return tanks.get(tank).insert(stack, action, AutomationType.EXTERNAL);
    }

    @Override
    public ChemicalStack extractChemical(int tank, long amount, Action action) {
        return tanks.get(tank).extract(amount, action, AutomationType.EXTERNAL);
    }
}
