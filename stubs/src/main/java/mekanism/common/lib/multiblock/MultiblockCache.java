// Stand-in for Mekanism's MultiblockCache: what an unformed structure keeps; subclasses add their values.
package mekanism.common.lib.multiblock;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;

public class MultiblockCache<T extends MultiblockData> {
    public void apply(HolderLookup.Provider provider, T data) {
    }

    public void sync(T data) {
    }

    public void load(HolderLookup.Provider provider, CompoundTag nbt) {
    }

    public void save(HolderLookup.Provider provider, CompoundTag nbt) {
    }
}
