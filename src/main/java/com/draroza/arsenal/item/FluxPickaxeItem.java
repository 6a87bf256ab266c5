/*
 * Pickaxe that lets FluxCore pay its wear in FE and draw its item bar, deferring to PickaxeItem
 * only for stacks without a Flux Core.
 */
package com.draroza.arsenal.item;

import java.util.function.Consumer;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Tier;

/** Pickaxe that channels wear into its Flux Core. See {@link FluxCore} for the mechanics. */
public class FluxPickaxeItem extends PickaxeItem {

    public FluxPickaxeItem(Tier tier, Properties properties) {
        super(tier, properties);
    }

    @Override
    public <T extends LivingEntity> int damageItem(ItemStack stack, int amount, T entity, Consumer<Item> onBroken) {
        return FluxCore.absorbDamage(stack, super.damageItem(stack, amount, entity, onBroken));
    }

    @Override
    public boolean isBarVisible(ItemStack stack) {
        // The bar stays visible with a core even at full durability, since it shows stored FE
        // rather than wear.
        return FluxCore.showBar(stack) || super.isBarVisible(stack);
    }

    @Override
    public int getBarWidth(ItemStack stack) {
        return FluxCore.showBar(stack) ? FluxCore.barWidth(stack) : super.getBarWidth(stack);
    }

    @Override
    public int getBarColor(ItemStack stack) {
        // Core stacks use the fixed FluxCore.BAR_COLOR instead of the vanilla wear-based colour.
        return FluxCore.showBar(stack) ? FluxCore.BAR_COLOR : super.getBarColor(stack);
    }
}
