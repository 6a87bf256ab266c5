// Stand-in for SB's ModBlocks: its backpack block entity type, which starts with no valid blocks.
package net.p3pp3rf1y.sophisticatedbackpacks.init;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.neoforge.common.util.Lazy;
import net.p3pp3rf1y.sophisticatedbackpacks.backpack.BackpackBlockEntity;

public final class ModBlocks {
    public static final Lazy<BlockEntityType<BackpackBlockEntity>> BACKPACK_TILE_TYPE =
            Lazy.of(() -> BlockEntityType.Builder.of(BackpackBlockEntity::new).build(null));

    private ModBlocks() {
    }
}
