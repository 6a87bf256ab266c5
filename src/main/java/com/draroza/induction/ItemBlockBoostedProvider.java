/*
 * Block item for boosted induction providers, passing true to the tooltip base alongside the
 * block.
 */
package com.draroza.induction;

import mekanism.common.item.block.ItemBlockTooltip;

import net.minecraft.world.item.Item;

public class ItemBlockBoostedProvider extends ItemBlockTooltip<BoostedProviderBlock> {

    public ItemBlockBoostedProvider(BoostedProviderBlock block, Item.Properties properties) {
        super(block, true, properties);
    }
}
