/*
 * A Mekanism transmitter block item that appends two extra stat lines to its tooltip, after
 * whatever lines the superclass writes. The capacity line is rendered with Mekanism's per-tick
 * capacity text and the pull line with its pump-rate text. Both numbers come from the two
 * suppliers given to the constructor.
 */
package com.draroza.cable;

import java.util.List;
import java.util.function.LongSupplier;

import mekanism.api.text.EnumColor;
import mekanism.common.MekanismLang;
import mekanism.common.block.transmitter.BlockLargeTransmitter;
import mekanism.common.item.block.ItemBlockTooltip;
import mekanism.common.tile.transmitter.TileEntityTransmitter;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

/**
 * Item for a boosted pipe. The tooltip adds capacity and pull rate to the superclass stats.
 */
public class ItemBlockBoostedPipe<T extends TileEntityTransmitter> extends ItemBlockTooltip<BlockLargeTransmitter<T>> {

    /**
     * Suppliers are read each time the tooltip is built, not at construction.
     */
    private final LongSupplier capacity;
    private final LongSupplier pull;

    public ItemBlockBoostedPipe(BlockLargeTransmitter<T> block, Item.Properties properties, LongSupplier capacity, LongSupplier pull) {
        super(block, true, properties);
        this.capacity = capacity;
        this.pull = pull;
    }

    @Override
    protected void addStats(ItemStack stack, Item.TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        // The superclass runs first so the inherited stats stay above the two new lines.
        super.addStats(stack, context, tooltip, flag);
        // Both lines use the same INDIGO then GRAY color pair, so they read as a matching block.
        tooltip.add(MekanismLang.CAPACITY_MB_PER_TICK.translateColored(EnumColor.INDIGO, EnumColor.GRAY, capacity.getAsLong()));
        tooltip.add(MekanismLang.PUMP_RATE_MB.translateColored(EnumColor.INDIGO, EnumColor.GRAY, pull.getAsLong()));
    }
}
