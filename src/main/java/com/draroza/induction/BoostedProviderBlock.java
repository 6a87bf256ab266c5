/*
 * Block that reuses Mekanism's ultimate induction provider block type with properties passed
 * through unchanged. It keeps a supplier for its tile type and resolves it on each getTileType
 * call, so the registry object can be created after the block itself.
 */
package com.draroza.induction;

import java.util.function.Supplier;

import mekanism.common.block.prefab.BlockTile;
import mekanism.common.content.blocktype.BlockTypeTile;
import mekanism.common.registration.impl.TileEntityTypeRegistryObject;
import mekanism.common.registries.MekanismBlockTypes;
import mekanism.common.tile.multiblock.TileEntityInductionProvider;

public class BoostedProviderBlock extends BlockTile<TileEntityInductionProvider, BlockTypeTile<TileEntityInductionProvider>> {

    private final Supplier<TileEntityTypeRegistryObject<TileEntityInductionProvider>> tileType;

    public BoostedProviderBlock(Supplier<TileEntityTypeRegistryObject<TileEntityInductionProvider>> tileType) {
        super(MekanismBlockTypes.ULTIMATE_INDUCTION_PROVIDER, properties -> properties);
        this.tileType = tileType;
    }

    public TileEntityTypeRegistryObject<TileEntityInductionProvider> getTileType() {
        return tileType.get();
    }
}
