// Stand-in for Mekanism's VariableCapacityEnergyContainer: capacity read from a supplier.
package mekanism.common.capabilities.energy;

import java.util.function.LongSupplier;
import java.util.function.Predicate;
import mekanism.api.AutomationType;
import mekanism.api.IContentsListener;

public class VariableCapacityEnergyContainer extends BasicEnergyContainer {
    private VariableCapacityEnergyContainer(LongSupplier maxEnergy, Predicate<AutomationType> canExtract,
          Predicate<AutomationType> canInsert, IContentsListener listener) {
        super(maxEnergy, canExtract, canInsert, listener);
    }

    // Anyone may extract; only internal code may insert.
    public static VariableCapacityEnergyContainer output(LongSupplier maxEnergy, IContentsListener listener) {
        return new VariableCapacityEnergyContainer(maxEnergy, type -> true, type -> type == AutomationType.INTERNAL, listener);
    }
}
