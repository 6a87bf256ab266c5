/*
 * A shield that keeps the vanilla blocking behaviour, with its own enchantability and an
 * Oblivion-ingot repair material.
 */
package com.draroza.arsenal.item;

import com.draroza.arsenal.registry.ModItems;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShieldItem;
import net.neoforged.neoforge.common.ItemAbilities;
import net.neoforged.neoforge.common.ItemAbility;

/**
 * Oblivion Shield: standard shield block plus passive perks — see {@link OblivionGearBuffs} for its
 * reflect behavior.
 */
public class OblivionShieldItem extends ShieldItem {
    public OblivionShieldItem(Properties props) {
        super(props);
    }

    @Override
    public int getEnchantmentValue() {
        // This value sets how good enchantments from an enchanting table can be for this item.
        return 25;
    }

    @Override
    public boolean isValidRepairItem(ItemStack stack, ItemStack repair) {
        // Only Oblivion ingots repair it.
        return repair.is(ModItems.OBLIVION_INGOT.get());
    }

    @Override
    public boolean canPerformAction(ItemStack stack, ItemAbility ability) {
        // Returns true only for SHIELD_BLOCK, so every other ability query on this item is
        // refused.
        return ability == ItemAbilities.SHIELD_BLOCK;
    }
}
