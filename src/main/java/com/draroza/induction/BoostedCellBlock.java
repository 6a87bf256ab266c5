/*
 * Block that reuses Mekanism's ultimate induction cell block type with properties passed through
 * unchanged. It keeps a supplier for its tile type and resolves it on each getTileType call, so
 * the registry object can be created after the block itself.
 */
package com.draroza.induction;

import java.util.function.Supplier;

import mekanism.common.block.prefab.BlockTile;
import mekanism.common.content.blocktype.BlockTypeTile;
import mekanism.common.registration.impl.TileEntityTypeRegistryObject;
import mekanism.common.registries.MekanismBlockTypes;
import mekanism.common.tile.multiblock.TileEntityInductionCell;

public class BoostedCellBlock extends BlockTile<TileEntityInductionCell, BlockTypeTile<TileEntityInductionCell>> {

    private final Supplier<TileEntityTypeRegistryObject<TileEntityInductionCell>> tileType;

    public BoostedCellBlock(Supplier<TileEntityTypeRegistryObject<TileEntityInductionCell>> tileType) {
        super(MekanismBlockTypes.ULTIMATE_INDUCTION_CELL, properties -> properties);
        this.tileType = tileType;
    }

    public TileEntityTypeRegistryObject<TileEntityInductionCell> getTileType() {
        return tileType.get();
    }
}
