// Stand-in for Mekanism's VariableCapacityChemicalTank: capacity read from a supplier.
package mekanism.common.capabilities.chemical;

import java.util.function.LongSupplier;
import java.util.function.Predicate;
import mekanism.api.AutomationType;
import mekanism.api.IContentsListener;
import mekanism.api.chemical.BasicChemicalTank;
import mekanism.api.chemical.ChemicalStack;
import mekanism.api.chemical.attribute.ChemicalAttributeValidator;
import mekanism.common.lib.multiblock.MultiblockData;

public class VariableCapacityChemicalTank extends BasicChemicalTank {
    private VariableCapacityChemicalTank(LongSupplier capacity, Predicate<AutomationType> canExtract, Predicate<AutomationType> canInsert,
          Predicate<ChemicalStack> validator, IContentsListener listener) {
        super(capacity, canExtract, canInsert, validator, listener);
    }

    // Multiblock input: filled from outside while formed, drained only from inside.
    public static VariableCapacityChemicalTank input(MultiblockData multiblock, LongSupplier capacity, Predicate<ChemicalStack> validator,
          ChemicalAttributeValidator attributeValidator, IContentsListener listener) {
        return new VariableCapacityChemicalTank(capacity, type -> type != AutomationType.EXTERNAL,
              type -> type == AutomationType.INTERNAL || multiblock.isFormed(), validator.and(attributeValidator::process), listener);
    }

    // Multiblock output: filled only from inside, drained from outside while formed.
    public static VariableCapacityChemicalTank output(MultiblockData multiblock, LongSupplier capacity, Predicate<ChemicalStack> validator,
          ChemicalAttributeValidator attributeValidator, IContentsListener listener) {
        return new VariableCapacityChemicalTank(capacity, type -> type == AutomationType.INTERNAL || multiblock.isFormed(),
              type -> type == AutomationType.INTERNAL, validator.and(attributeValidator::process), listener);
    }

    public static VariableCapacityChemicalTank create(LongSupplier capacity, IContentsListener listener) {
        return new VariableCapacityChemicalTank(capacity, type -> true, type -> true, stack -> true, listener);
    }
}
