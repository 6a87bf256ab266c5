/*
 * Induction cell base whose subclasses supply only capacity(). getInitialEnergyContainers builds a
 * single BoostedCellContainer of that capacity, registers it through a facing-based helper and
 * keeps a reference, which getEnergyContainer hands back. Capacity is read once when the container
 * is built, so a later change to the returned value does not resize an existing container.
 */
package com.draroza.induction;

import mekanism.api.IContentsListener;
import mekanism.common.capabilities.energy.MachineEnergyContainer;
import mekanism.common.capabilities.holder.energy.EnergyContainerHelper;
import mekanism.common.capabilities.holder.energy.IEnergyContainerHolder;
import mekanism.common.tile.multiblock.TileEntityInductionCell;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Shared base for the Nebula and creative induction cells, which differ only in capacity.
 */
public abstract class BoostedInductionCell extends TileEntityInductionCell {

    /**
     * Stays null until getInitialEnergyContainers has run; afterwards it is the same object
     * registered with the container holder.
     */
    private MachineEnergyContainer<TileEntityInductionCell> boostedContainer;

    protected BoostedInductionCell(Holder<Block> blockProvider, BlockPos pos, BlockState state) {
        super(blockProvider, pos, state);
    }

    /** The stored energy capacity. */
    protected abstract long capacity();

    protected IEnergyContainerHolder getInitialEnergyContainers(IContentsListener listener) {
        EnergyContainerHelper builder = EnergyContainerHelper.forSide(facingSupplier);
        // Assigned before adding to the builder so getEnergyContainer and the holder share one
        // instance.
        boostedContainer = new BoostedCellContainer(capacity(), this, listener);
        builder.addContainer(boostedContainer);
        return builder.build();
    }

    /** The container created in {@link #getInitialEnergyContainers(IContentsListener)}. */
    public MachineEnergyContainer<TileEntityInductionCell> getEnergyContainer() {
        return boostedContainer;
    }
}
