/*
 * Casing block entity that creates the shared nebula multiblock data and picks its manager, both
 * chosen by isDeveloper, which subclasses override. Opening the GUI on an unformed structure only
 * shows a not-assembled message. An open container gets trackers for the tanks and energy unless
 * syncsContentsNatively says the block syncs them itself; rate, burn, instability and the waste
 * latch are always tracked.
 */
package com.draroza.nebula;

import com.draroza.registry.NebulaBlocks;

import mekanism.common.inventory.container.MekanismContainer;
import mekanism.common.inventory.container.sync.SyncableDouble;
import mekanism.common.inventory.container.sync.SyncableFluidStack;
import mekanism.common.inventory.container.sync.SyncableLong;
import mekanism.common.inventory.container.sync.chemical.SyncableChemicalStack;
import mekanism.common.lib.multiblock.MultiblockManager;
import mekanism.common.tile.prefab.TileEntityMultiblock;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

// Casing block of the nebula multiblock.
public class TileEntityNebulaCasing extends TileEntityMultiblock<NebulaMultiblockData> {

    public TileEntityNebulaCasing(BlockPos pos, BlockState state) {
        this(NebulaBlocks.NEBULA_CASING, pos, state);
    }

    public TileEntityNebulaCasing(Holder<Block> block, BlockPos pos, BlockState state) {
        super(block, pos, state);
    }

    @Override
    public NebulaMultiblockData createMultiblock() {
        // The flag goes to the data so its fuel filters, energy per mB and waste gas match this
        // block variant.
        return new NebulaMultiblockData(this, isDeveloper());
    }

    protected boolean isDeveloper() {
        return false;
    }

    @Override
    public MultiblockManager<NebulaMultiblockData> getManager() {
        // Developer and normal structures use separate managers.
        return isDeveloper() ? NebulaManagers.DEV_NEBULA : NebulaManagers.NEBULA;
    }

    @Override
    public InteractionResult openGui(Player player) {
        if (!getMultiblock().isFormed()) {
            if (!isRemote()) {
                player.displayClientMessage(Component.translatable(NebulaLang.NOT_ASSEMBLED.getTranslationKey()), true);
            }
            // The message is sent only from the server, while both sides end the interaction here.
            return InteractionResult.sidedSuccess(isRemote());
        }
        return super.openGui(player);
    }

    protected boolean syncsContentsNatively() {
        return false;
    }

    @Override
    public void addContainerTrackers(MekanismContainer container) {
        super.addContainerTrackers(container);
        NebulaMultiblockData data = getMultiblock();
        // Ports return true here, so tanks and energy get these trackers only for plain casings.
        if (!syncsContentsNatively()) {
            container.track(SyncableChemicalStack.create(data.fuelTank));
            container.track(SyncableChemicalStack.create(data.wasteTank));
            container.track(SyncableFluidStack.create(data.fluidFuelTank));
            container.track(SyncableFluidStack.create(data.coolantTank));
            // Energy is read and written as a long through the container's getter and setter.
            container.track(SyncableLong.create(() -> data.energyContainer.getEnergy(), data.energyContainer::setEnergy));
        }
        container.track(SyncableDouble.create(() -> data.rateLimit, value -> data.rateLimit = value));
        container.track(SyncableLong.create(() -> data.lastBurnRate, value -> data.lastBurnRate = value));
        container.track(SyncableDouble.create(() -> data.instability, value -> data.instability = value));
        // The boolean latch travels as a long: 1 for true, 0 for false.
        container.track(SyncableLong.create(() -> data.wasteShutdown ? 1L : 0L, value -> data.wasteShutdown = value != 0L));
    }
}
