// Stand-in for NeoForge's BlockCapability: interned by name, holds the providers registered per block entity type.
package net.neoforged.neoforge.capabilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public final class BlockCapability<T, C> {
    private static final Map<ResourceLocation, BlockCapability<?, ?>> ALL = new ConcurrentHashMap<>();

    private final Map<BlockEntityType<?>, List<ICapabilityProvider<BlockEntity, C, T>>> typeProviders = new HashMap<>();

    private BlockCapability(ResourceLocation name) {
    }

    @SuppressWarnings("unchecked")
    public static <T, C> BlockCapability<T, C> create(ResourceLocation name, Class<T> typeClass, Class<C> contextClass) {
        // The type and context classes are not kept, unlike NeoForge, which stores them on the
        // capability.
        return (BlockCapability<T, C>) ALL.computeIfAbsent(name, BlockCapability::new);
    }

    public static <T> BlockCapability<T, Direction> createSided(ResourceLocation name, Class<T> typeClass) {
        return create(name, typeClass, Direction.class);
    }

    // Loader hook: forgets every provider (a new load registers them again).
    public static void clearAllProviders() {
        ALL.values().forEach(c -> c.typeProviders.clear());
    }

    @SuppressWarnings("unchecked")
    void addProvider(BlockEntityType<?> type, ICapabilityProvider<?, C, T> provider) {
        typeProviders.computeIfAbsent(type, t -> new ArrayList<>())
                .add((ICapabilityProvider<BlockEntity, C, T>) provider);
    }

    // Level.getCapability calls this: the first non-null result of the providers for the block entity's type.
    public T getCapability(Level level, BlockPos pos, BlockState state, BlockEntity blockEntity, C context) {
        // Only providers keyed by block entity type are consulted, so a null block entity gives
        // null; NeoForge also looks at providers registered per block.
        if (blockEntity != null) {
            for (ICapabilityProvider<BlockEntity, C, T> provider
                    : typeProviders.getOrDefault(blockEntity.getType(), List.of())) {
                T result = provider.getCapability(blockEntity, context);
                if (result != null) {
                    return result;
                }
            }
        }
        return null;
    }
}
