/*
 * Creates two multiblock managers that share NebulaCache for saved state and differ only by name
 * and by building the validator with true for the developer variant.
 */
package com.draroza.nebula;

import mekanism.common.lib.multiblock.MultiblockManager;

public final class NebulaManagers {

    public static final MultiblockManager<NebulaMultiblockData> NEBULA =
            new MultiblockManager<>("artificial_nebula", NebulaCache::new, NebulaValidator::new);

    public static final MultiblockManager<NebulaMultiblockData> DEV_NEBULA =
            new MultiblockManager<>("developer_artificial_nebula", NebulaCache::new,
                    () -> new NebulaValidator(true));

    private NebulaManagers() {
    }
}
