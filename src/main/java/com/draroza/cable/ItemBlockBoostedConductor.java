/*
 * Item form of a boosted conductor block, whose tooltip adds conduction and insulation values from
 * suppliers chosen at registration plus the heat capacity shared by both conductor tiers.
 */
package com.draroza.cable;

import java.util.List;
import java.util.function.DoubleSupplier;

import mekanism.api.text.EnumColor;
import mekanism.common.MekanismLang;
import mekanism.common.block.transmitter.BlockSmallTransmitter;
import mekanism.common.item.block.ItemBlockTooltip;
import mekanism.common.tile.transmitter.TileEntityTransmitter;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

public class ItemBlockBoostedConductor<T extends TileEntityTransmitter> extends ItemBlockTooltip<BlockSmallTransmitter<T>> {

    /**
     * These suppliers are read on every tooltip build, so config changes appear in the tooltip
     * without re-registering the item.
     */
    private final DoubleSupplier conduction;
    private final DoubleSupplier insulation;

    public ItemBlockBoostedConductor(BlockSmallTransmitter<T> block, Item.Properties properties, DoubleSupplier conduction, DoubleSupplier insulation) {
        super(block, true, properties);
        this.conduction = conduction;
        this.insulation = insulation;
    }

    @Override
    protected void addStats(ItemStack stack, Item.TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        // The base stats go first so the three conductor lines follow them in the tooltip.
        super.addStats(stack, context, tooltip, flag);
        tooltip.add(MekanismLang.CONDUCTION.translateColored(EnumColor.INDIGO, EnumColor.GRAY, conduction.getAsDouble()));
        tooltip.add(MekanismLang.INSULATION.translateColored(EnumColor.INDIGO, EnumColor.GRAY, insulation.getAsDouble()));
        // Heat capacity is not passed in because both tiers share the one config value.
        tooltip.add(MekanismLang.HEAT_CAPACITY.translateColored(EnumColor.INDIGO, EnumColor.GRAY, CableCapacities.conductorHeatCapacity()));
    }
}
