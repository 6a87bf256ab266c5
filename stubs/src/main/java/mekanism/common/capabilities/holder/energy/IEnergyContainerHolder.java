// Stand-in for Mekanism's IEnergyContainerHolder: a tile's energy containers per side.
package mekanism.common.capabilities.holder.energy;

import java.util.List;
import mekanism.api.energy.IEnergyContainer;
import net.minecraft.core.Direction;

@FunctionalInterface
public interface IEnergyContainerHolder {
    List<IEnergyContainer> getEnergyContainers(Direction side);
}
