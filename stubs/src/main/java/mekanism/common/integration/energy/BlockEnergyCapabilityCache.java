// Stand-in for Mekanism's BlockEnergyCapabilityCache: the energy handler of one neighbouring block side.
package mekanism.common.integration.energy;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.neoforged.neoforge.capabilities.BlockCapabilityCache;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.energy.IEnergyStorage;

public final class BlockEnergyCapabilityCache {
    private final BlockCapabilityCache<IEnergyStorage, Direction> cache;

    private BlockEnergyCapabilityCache(BlockCapabilityCache<IEnergyStorage, Direction> cache) {
        this.cache = cache;
    }

    /**
     * This stub looks up only FE; Mekanism's cache also tries its other enabled energy
     * capabilities.
     */
    public static BlockEnergyCapabilityCache create(ServerLevel level, BlockPos pos, Direction side) {
        return new BlockEnergyCapabilityCache(BlockCapabilityCache.create(Capabilities.EnergyStorage.BLOCK, level, pos, side));
    }

    public IEnergyStorage getCapability() {
        return cache.getCapability();
    }
}
