// Stand-in for Mekanism's MultiblockManager: makes validators and keeps the saved caches of unformed structures.
package mekanism.common.lib.multiblock;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Supplier;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;

public class MultiblockManager<T extends MultiblockData> {
    private final Supplier<MultiblockCache<T>> cacheSupplier;
    private final Supplier<CuboidStructureValidator<T>> validatorSupplier;
    // Saved form of each cache, by the structure's id.
    private final Map<UUID, CompoundTag> caches = new HashMap<>();

    public MultiblockManager(String name, Supplier<MultiblockCache<T>> cacheSupplier, Supplier<CuboidStructureValidator<T>> validatorSupplier) {
        this.cacheSupplier = cacheSupplier;
        this.validatorSupplier = validatorSupplier;
    }

    public CuboidStructureValidator<T> createValidator() {
        return validatorSupplier.get();
    }

    public boolean hasCache(UUID id) {
        return caches.containsKey(id);
    }

    // On unforming: the data's values are synced into a cache and saved.
    public void storeCache(UUID id, T data, HolderLookup.Provider provider) {
        MultiblockCache<T> cache = cacheSupplier.get();
        cache.sync(data);
        CompoundTag nbt = new CompoundTag();
        cache.save(provider, nbt);
        caches.put(id, nbt);
    }

    // On forming again: the saved cache is loaded and applied to the new data.
    public void applyCache(UUID id, T data, HolderLookup.Provider provider) {
        CompoundTag nbt = caches.remove(id);
        if (nbt != null) {
            MultiblockCache<T> cache = cacheSupplier.get();
            cache.load(provider, nbt);
            cache.apply(provider, data);
        }
    }
}
