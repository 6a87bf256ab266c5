/*
 * A sword that hands durability loss and its damage bar to FluxCore, falling back to normal sword
 * behaviour. Durability loss is first computed by the vanilla sword, then passed to
 * FluxCore.absorbDamage. The bar's width and colour come from FluxCore whenever FluxCore.showBar
 * is true for the stack.
 */
package com.draroza.arsenal.item;

import java.util.function.Consumer;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;

public class FluxSwordItem extends SwordItem {
    public FluxSwordItem(Tier tier, Properties props) {
        super(tier, props);
    }

    @Override
    public <T extends LivingEntity> int damageItem(ItemStack stack, int amount, T entity, Consumer<Item> onBroken) {
        // The Flux Core gets a chance to absorb the durability loss computed by the sword.
        return FluxCore.absorbDamage(stack, super.damageItem(stack, amount, entity, onBroken));
    }

    @Override
    public boolean isBarVisible(ItemStack stack) {
        // The bar shows if FluxCore asks for it or vanilla would show it for wear. The width and
        // colour overrides below branch on the same showBar test, so all three must keep using it.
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
