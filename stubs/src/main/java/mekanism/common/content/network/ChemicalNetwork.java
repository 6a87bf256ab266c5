// Stand-in for Mekanism's ChemicalNetwork: only the shared tank's type; the stand-in forms no networks.
package mekanism.common.content.network;

import mekanism.api.chemical.IChemicalTank;

public class ChemicalNetwork {
    public IChemicalTank chemicalTank;
}
