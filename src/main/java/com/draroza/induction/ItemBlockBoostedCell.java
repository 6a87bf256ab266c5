/*
 * Block item for boosted induction cells, passing true to the tooltip base alongside the block.
 */
package com.draroza.induction;

import mekanism.common.item.block.ItemBlockTooltip;

import net.minecraft.world.item.Item;

public class ItemBlockBoostedCell extends ItemBlockTooltip<BoostedCellBlock> {

    public ItemBlockBoostedCell(BoostedCellBlock block, Item.Properties properties) {
        super(block, true, properties);
    }
}
