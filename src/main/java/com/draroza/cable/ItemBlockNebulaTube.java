/*
 * Wraps the Nebula tube block as an item; its tooltip comes entirely from ItemBlockTooltip, and it
 * adds no stats or overrides of its own.
 */
package com.draroza.cable;

import mekanism.common.block.transmitter.BlockSmallTransmitter;
import mekanism.common.item.block.ItemBlockTooltip;

import net.minecraft.world.item.Item;

/**
 * Item for the Nebula Tube, with a hold-Shift description.
 */
public class ItemBlockNebulaTube extends ItemBlockTooltip<BlockSmallTransmitter<TileEntityNebulaTube>> {
    public ItemBlockNebulaTube(BlockSmallTransmitter<TileEntityNebulaTube> block, Item.Properties properties) {
        super(block, true, properties);
    }
}
