/*
 * Armor whose durability loss and item bar are routed through FluxCore; each override falls back
 * to the vanilla ArmorItem behaviour only when the stack has no Flux Core.
 */
package com.draroza.arsenal.item;

import java.util.function.Consumer;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/** Armor that channels wear into its Flux Core. See {@link FluxCore} for the mechanics. */
public class FluxArmorItem extends ArmorItem {

    public FluxArmorItem(Holder<ArmorMaterial> material, Type type, Properties properties) {
        super(material, type, properties);
    }

    @Override
    public <T extends LivingEntity> int damageItem(ItemStack stack, int amount, T entity, Consumer<Item> onBroken) {
        // The vanilla loss is computed first and then paid in FE: at 10 FE per point with 25 FE
        // stored, a loss of 3 covers 2 points, leaves 5 FE, and returns 0.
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
