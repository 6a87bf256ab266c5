// Stand-in for Mekanism's MultiTypeCapability: one handler type as a block and an item capability.
package mekanism.common.capabilities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.neoforged.neoforge.capabilities.BlockCapability;
import net.neoforged.neoforge.capabilities.BlockCapabilityCache;
import net.neoforged.neoforge.capabilities.ItemCapability;

public record MultiTypeCapability<HANDLER>(BlockCapability<HANDLER, Direction> block, ItemCapability<HANDLER, Void> item) {
    public BlockCapabilityCache<HANDLER, Direction> createCache(ServerLevel level, BlockPos pos, Direction side) {
        return BlockCapabilityCache.create(block, level, pos, side);
    }
}
