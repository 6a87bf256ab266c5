// Stand-in for Mekanism's IFluidTankHolder: a tile's fluid tanks per side.
package mekanism.common.capabilities.holder.fluid;

import java.util.List;
import mekanism.api.fluid.IExtendedFluidTank;
import net.minecraft.core.Direction;

@FunctionalInterface
public interface IFluidTankHolder {
    List<IExtendedFluidTank> getTanks(Direction side);
}
