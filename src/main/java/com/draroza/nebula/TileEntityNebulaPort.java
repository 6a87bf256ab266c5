/*
 * Port block entity that exposes the formed structure's tanks and energy on each side by
 * forwarding to the multiblock, and supplies output targets to updateEjectors. Per side it caches
 * the neighbouring energy and chemical capabilities on the server, creating each cache once and
 * reusing it on later rebuilds. Each target carries the port's active flag, which sneak
 * right-click toggles between output and input.
 */
package com.draroza.nebula;

import com.draroza.registry.NebulaBlocks;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import mekanism.api.IContentsListener;
import mekanism.api.chemical.IChemicalHandler;
import mekanism.common.attachments.containers.ContainerType;
import mekanism.common.capabilities.Capabilities;
import mekanism.common.capabilities.holder.chemical.IChemicalTankHolder;
import mekanism.common.capabilities.holder.energy.IEnergyContainerHolder;
import mekanism.common.capabilities.holder.fluid.IFluidTankHolder;
import mekanism.common.integration.energy.BlockEnergyCapabilityCache;
import mekanism.common.lib.multiblock.MultiblockData;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.capabilities.BlockCapabilityCache;

// Port block of the nebula multiblock.
public class TileEntityNebulaPort extends TileEntityNebulaCasing {

    /**
     * One cache per side, created lazily by addEnergyTargetCapability.
     */
    private final Map<Direction, BlockEnergyCapabilityCache> energyCaches = new EnumMap<>(Direction.class);

    public TileEntityNebulaPort(BlockPos pos, BlockState state) {
        super(NebulaBlocks.NEBULA_PORT, pos, state);
    }

    protected TileEntityNebulaPort(Holder<Block> block, BlockPos pos, BlockState state) {
        super(block, pos, state);
    }

    @Override
    protected IEnergyContainerHolder getInitialEnergyContainers(IContentsListener listener) {
        // Each call asks the current multiblock for its containers on that side.
        return side -> getMultiblock().getEnergyContainers(side);
    }

    @Override
    public IChemicalTankHolder getInitialChemicalTanks(IContentsListener listener) {
        return side -> getMultiblock().getChemicalTanks(side);
    }

    @Override
    protected IFluidTankHolder getInitialFluidTanks(IContentsListener listener) {
        return side -> getMultiblock().getFluidTanks(side);
    }

    @Override
    public boolean persists(ContainerType<?, ?, ?> type) {
        // Returns false for every container type; the contents belong to the multiblock.
        return false;
    }

    @Override
    protected boolean syncsContentsNatively() {
        // True stops the casing from adding its own tank and energy trackers for this block.
        return true;
    }

    public void addEnergyTargetCapability(List<MultiblockData.EnergyOutputTarget> targets, Direction side) {
        BlockEnergyCapabilityCache cache = energyCaches.get(side);
        // Caches are only created on a server level; elsewhere no target is added.
        if (cache == null && level instanceof ServerLevel sl) {
            // Watches the block next to this side, queried from the side facing back at the port.
            cache = BlockEnergyCapabilityCache.create(sl, worldPosition.relative(side), side.getOpposite());
            energyCaches.put(side, cache);
        }
        if (cache != null) {
            // The target holds a supplier of the port's active flag, read later when outputs are
            // chosen.
            targets.add(new MultiblockData.EnergyOutputTarget(cache, () -> getActive()));
        }
    }

    private final Map<Direction, BlockCapabilityCache<IChemicalHandler, Direction>> chemCaches = new EnumMap<>(Direction.class);

    public void addChemicalTargetCapability(List<MultiblockData.CapabilityOutputTarget<IChemicalHandler>> targets, Direction side) {
        BlockCapabilityCache<IChemicalHandler, Direction> cache = chemCaches.get(side);
        if (cache == null && level instanceof ServerLevel sl) {
            // Same per-side caching as for energy, using the chemical capability.
            cache = Capabilities.CHEMICAL.createCache(sl, worldPosition.relative(side), side.getOpposite());
            chemCaches.put(side, cache);
        }
        if (cache != null) {
            targets.add(new MultiblockData.CapabilityOutputTarget<IChemicalHandler>(cache, () -> getActive()));
        }
    }

    @Override
    public InteractionResult onSneakRightClick(Player player) {
        if (!isRemote()) {
            // Active means output; the toggle runs only on the server and shows the new mode on
            // the action bar.
            boolean out = !getActive();
            setActive(out);
            player.displayClientMessage(Component.literal("Nebula Port: " + (out ? "OUTPUT" : "INPUT")), true);
        }
        return InteractionResult.SUCCESS;
    }
}
