// Stand-in for Mekanism's MekanismChemicals: the Mekanism chemicals the draroza mod uses.
package mekanism.common.registries;

import mekanism.api.chemical.Chemical;
import mekanism.common.ChemicalConstants;
import mekanism.common.registration.impl.ChemicalDeferredRegister;
import mekanism.common.registration.impl.DeferredChemical;

public final class MekanismChemicals {
    public static final ChemicalDeferredRegister CHEMICALS = new ChemicalDeferredRegister("mekanism");
    public static final DeferredChemical<Chemical> HYDROGEN = CHEMICALS.register(ChemicalConstants.HYDROGEN);

    private MekanismChemicals() {
    }
}
