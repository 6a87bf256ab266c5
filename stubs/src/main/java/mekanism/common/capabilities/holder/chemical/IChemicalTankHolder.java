// Stand-in for Mekanism's IChemicalTankHolder: a tile's chemical tanks per side.
package mekanism.common.capabilities.holder.chemical;

import java.util.List;
import mekanism.api.chemical.IChemicalTank;
import net.minecraft.core.Direction;

@FunctionalInterface
public interface IChemicalTankHolder {
    List<IChemicalTank> getTanks(Direction side);
}
