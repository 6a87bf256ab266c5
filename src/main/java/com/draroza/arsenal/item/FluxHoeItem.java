/*
 * Hoe variant of the Flux items: wear, bar visibility, width and colour all come from FluxCore
 * when the stack carries the enchantment, otherwise from HoeItem.
 */
package com.draroza.arsenal.item;

import java.util.function.Consumer;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;

/** Hoe that channels wear into its Flux Core. See {@link FluxCore} for the mechanics. */
public class FluxHoeItem extends HoeItem {

    public FluxHoeItem(Tier tier, Properties properties) {
        super(tier, properties);
    }

    @Override
    public <T extends LivingEntity> int damageItem(ItemStack stack, int amount, T entity, Consumer<Item> onBroken) {
        // With a core present the returned damage is 0 even if stored FE runs short; energy only
        // drops by the points it can pay, e.g. 15 FE at 10 per point pays 1.
        return FluxCore.absorbDamage(stack, super.damageItem(stack, amount, entity, onBroken));
    }

    @Override
    public boolean isBarVisible(ItemStack stack) {
        return FluxCore.showBar(stack) || super.isBarVisible(stack);
    }

    @Override
    public int getBarWidth(ItemStack stack) {
        return FluxCore.showBar(stack) ? FluxCore.barWidth(stack) : super.getBarWidth(stack);
    }

    @Override
    public int getBarColor(ItemStack stack) {
        return FluxCore.showBar(stack) ? FluxCore.BAR_COLOR : super.getBarColor(stack);
    }
}
