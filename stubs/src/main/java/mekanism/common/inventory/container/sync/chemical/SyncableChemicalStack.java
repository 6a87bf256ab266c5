// Stand-in for Mekanism's SyncableChemicalStack: the contents of a chemical tank.
package mekanism.common.inventory.container.sync.chemical;

import mekanism.api.chemical.ChemicalStack;
import mekanism.api.chemical.IChemicalTank;
import mekanism.common.inventory.container.sync.ISyncableData;

public record SyncableChemicalStack(IChemicalTank tank) implements ISyncableData {
    public static SyncableChemicalStack create(IChemicalTank tank) {
        return new SyncableChemicalStack(tank);
    }

    @Override
    public Object get() {
        return tank.getStack().copy();
    }

    @Override
    public void set(Object value) {
        tank.setStack((ChemicalStack) value);
    }
}
