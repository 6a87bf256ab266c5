/*
 * Axe that hands its durability loss and its item bar to FluxCore, keeping AxeItem's own behaviour
 * for stacks without the Flux Core enchantment.
 */
package com.draroza.arsenal.item;

import java.util.function.Consumer;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;

/** Axe that channels wear into its Flux Core. See {@link FluxCore} for the mechanics. */
public class FluxAxeItem extends AxeItem {

    public FluxAxeItem(Tier tier, Properties properties) {
        super(tier, properties);
    }

    @Override
    public <T extends LivingEntity> int damageItem(ItemStack stack, int amount, T entity, Consumer<Item> onBroken) {
        // Damage passes through the vanilla calculation before FluxCore sees it; a zero or
        // negative result from super comes back unchanged.
        return FluxCore.absorbDamage(stack, super.damageItem(stack, amount, entity, onBroken));
    }

    @Override
    public boolean isBarVisible(ItemStack stack) {
        return FluxCore.showBar(stack) || super.isBarVisible(stack);
    }

    @Override
    public int getBarWidth(ItemStack stack) {
        // The bar shows stored FE on a 0..13 scale: 5000 of 10000 FE gives round(6.5) = 7.
        return FluxCore.showBar(stack) ? FluxCore.barWidth(stack) : super.getBarWidth(stack);
    }

    @Override
    public int getBarColor(ItemStack stack) {
        return FluxCore.showBar(stack) ? FluxCore.BAR_COLOR : super.getBarColor(stack);
    }
}
