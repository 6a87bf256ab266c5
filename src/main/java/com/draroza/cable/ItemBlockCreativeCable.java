/*
 * Wraps the creative cable block as an item; all of its tooltip behaviour comes from
 * ItemBlockTooltip, and it adds no stats or overrides of its own.
 */
package com.draroza.cable;

import mekanism.common.block.transmitter.BlockSmallTransmitter;
import mekanism.common.item.block.ItemBlockTooltip;

import net.minecraft.world.item.Item;

/**
 * Item for the Creative Cable, with a hold-Shift description.
 */
public class ItemBlockCreativeCable extends ItemBlockTooltip<BlockSmallTransmitter<TileEntityCreativeCable>> {
    public ItemBlockCreativeCable(BlockSmallTransmitter<TileEntityCreativeCable> block, Item.Properties properties) {
        super(block, true, properties);
    }
}
