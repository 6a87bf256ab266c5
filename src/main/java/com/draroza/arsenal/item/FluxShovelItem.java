/*
 * Shovel counterpart of the other Flux tools: FluxCore absorbs its durability loss and supplies
 * its bar, with ShovelItem's behaviour kept for stacks lacking the enchantment.
 */
package com.draroza.arsenal.item;

import java.util.function.Consumer;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.Tier;

/** Shovel that channels wear into its Flux Core. See {@link FluxCore} for the mechanics. */
public class FluxShovelItem extends ShovelItem {

    public FluxShovelItem(Tier tier, Properties properties) {
        super(tier, properties);
    }

    @Override
    public <T extends LivingEntity> int damageItem(ItemStack stack, int amount, T entity, Consumer<Item> onBroken) {
        // super.damageItem runs first so FluxCore sees the final loss; absorbDamage returns it
        // unchanged when the stack has no core.
        return FluxCore.absorbDamage(stack, super.damageItem(stack, amount, entity, onBroken));
    }

    @Override
    public boolean isBarVisible(ItemStack stack) {
        return FluxCore.showBar(stack) || super.isBarVisible(stack);
    }

    @Override
    public int getBarWidth(ItemStack stack) {
        // Width is round(13 × energy / capacity), with capacity floored at 1 so a zero setting
        // cannot divide by zero.
        return FluxCore.showBar(stack) ? FluxCore.barWidth(stack) : super.getBarWidth(stack);
    }

    @Override
    public int getBarColor(ItemStack stack) {
        return FluxCore.showBar(stack) ? FluxCore.BAR_COLOR : super.getBarColor(stack);
    }
}
