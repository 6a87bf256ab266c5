// Stand-in for Mekanism's MekanismBlockTypes: the Mekanism block types the draroza induction blocks reuse.
package mekanism.common.registries;

import mekanism.common.MekanismLang;
import mekanism.common.block.attribute.AttributeTier;
import mekanism.common.content.blocktype.BlockTypeTile;
import mekanism.common.registration.impl.TileEntityTypeRegistryObject;
import mekanism.common.tier.InductionProviderTier;
import mekanism.common.tile.multiblock.TileEntityInductionCell;
import mekanism.common.tile.multiblock.TileEntityInductionProvider;

public final class MekanismBlockTypes {
    public static final BlockTypeTile<TileEntityInductionCell> ULTIMATE_INDUCTION_CELL = BlockTypeTile.BlockTileBuilder
          .createBlock(MekanismBlockTypes::<TileEntityInductionCell>mekanismTileType, MekanismLang.DESCRIPTION_INDUCTION_CELL)
          .build();
    public static final BlockTypeTile<TileEntityInductionProvider> ULTIMATE_INDUCTION_PROVIDER = BlockTypeTile.BlockTileBuilder
          .createBlock(MekanismBlockTypes::<TileEntityInductionProvider>mekanismTileType, MekanismLang.DESCRIPTION_INDUCTION_PROVIDER)
          .with(new AttributeTier<>(InductionProviderTier.ULTIMATE))
          .build();

    private MekanismBlockTypes() {
    }

    // Mekanism's own induction tile types are not part of the stand-in; blocks reusing these types supply their own.
    private static <T extends net.minecraft.world.level.block.entity.BlockEntity> TileEntityTypeRegistryObject<T> mekanismTileType() {
        throw new IllegalStateException("Mekanism's own induction tile types are not registered in the stand-in");
    }
}
