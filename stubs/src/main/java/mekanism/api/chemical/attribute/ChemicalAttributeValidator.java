// Stand-in for Mekanism's ChemicalAttributeValidator: extra check a tank applies to what it accepts.
package mekanism.api.chemical.attribute;

import mekanism.api.chemical.ChemicalStack;

@FunctionalInterface
public interface ChemicalAttributeValidator {
    ChemicalAttributeValidator ALWAYS_ALLOW = stack -> true;

    boolean process(ChemicalStack stack);
}
