/*
 * Carries a nebula multiblock's rate limit, instability and waste-shutdown flag across times it is
 * not formed. sync copies them out of live data, apply writes them back after the base cache
 * restores its own state, and save/load move them to and from NBT under nebRate, nebInstab and
 * nebShut.
 */
package com.draroza.nebula;

import mekanism.common.lib.multiblock.MultiblockCache;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;

public class NebulaCache extends MultiblockCache<NebulaMultiblockData> {

    /** User-set burn rate limit */
    private double rateLimit = 1.0;

    /** Instability level */
    private double instability = 0;

    /** Whether reactor shut down due to excess waste */
    private boolean wasteShutdown = false;

    @Override
    public void apply(HolderLookup.Provider provider, NebulaMultiblockData data) {
        super.apply(provider, data);
        data.rateLimit = rateLimit;
        data.instability = instability;
        data.wasteShutdown = wasteShutdown;
    }

    @Override
    public void sync(NebulaMultiblockData data) {
        super.sync(data);
        rateLimit = data.rateLimit;
        instability = data.instability;
        wasteShutdown = data.wasteShutdown;
    }

    @Override
    public void load(HolderLookup.Provider provider, CompoundTag nbt) {
        super.load(provider, nbt);
        // Only the rate is guarded, so a tag without nebRate keeps the 1.0 default; missing
        // instability or shutdown keys read as 0 and false.
        if (nbt.contains("nebRate")) {
            rateLimit = nbt.getDouble("nebRate");
        }
        instability = nbt.getDouble("nebInstab");
        wasteShutdown = nbt.getBoolean("nebShut");
    }

    @Override
    public void save(HolderLookup.Provider provider, CompoundTag nbt) {
        super.save(provider, nbt);
        nbt.putDouble("nebRate", rateLimit);
        nbt.putDouble("nebInstab", instability);
        nbt.putBoolean("nebShut", wasteShutdown);
    }
}
