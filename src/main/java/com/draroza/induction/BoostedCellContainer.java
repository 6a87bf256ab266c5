package com.draroza.induction;

import mekanism.api.AutomationType;
import mekanism.api.IContentsListener;
import mekanism.common.capabilities.energy.MachineEnergyContainer;
import mekanism.common.tile.multiblock.TileEntityInductionCell;

/**
 * Energy container for the boosted induction cells with a {@code long} capacity. Only internal
 * automation may insert or extract.
 */
public class BoostedCellContainer extends MachineEnergyContainer<TileEntityInductionCell> {

    public BoostedCellContainer(long maxEnergy, TileEntityInductionCell tile, IContentsListener listener) {
        // Both predicates accept only INTERNAL automation, so external and manual access is
        // refused for insert and extract alike.
        super(maxEnergy, 0L, type -> type == AutomationType.INTERNAL, type -> type == AutomationType.INTERNAL, tile, listener);
    }
}
