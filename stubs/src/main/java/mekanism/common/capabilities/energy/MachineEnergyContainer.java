// Stand-in for Mekanism's MachineEnergyContainer: a machine's fixed-capacity energy container.
package mekanism.common.capabilities.energy;

import java.util.function.Predicate;
import mekanism.api.AutomationType;
import mekanism.api.IContentsListener;
import mekanism.common.tile.base.TileEntityMekanism;

public class MachineEnergyContainer<TILE extends TileEntityMekanism> extends BasicEnergyContainer {
    // energyPerTick and tile only matter to Mekanism's machines, none of which run here.
    protected MachineEnergyContainer(long maxEnergy, long energyPerTick, Predicate<AutomationType> canExtract,
          Predicate<AutomationType> canInsert, TILE tile, IContentsListener listener) {
        super(() -> maxEnergy, canExtract, canInsert, listener);
    }
}
