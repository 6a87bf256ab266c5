/*
 * Defines two tool tiers, each storing uses, mining speed, damage bonus, enchantability and a
 * repair-ingredient supplier that the ModItems tool helpers read when they build items.
 */
package com.draroza.arsenal.registry;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.block.Block;

public enum ModTiers implements Tier {

    // Nebula — repaired with any item in the c:ingots/nebula tag
    NEBULA(1800, 8.5f, 3.5f, 12,
            () -> Ingredient.of(ItemTags.create(
                    ResourceLocation.fromNamespaceAndPath("c", "ingots/nebula")))),

    // Oblivion — repaired with oblivion ingots
    OBLIVION(4062, 14.0f, 6.0f, 25,
            () -> Ingredient.of(ModItems.OBLIVION_INGOT.get()));

    private final int uses;
    private final float speed, damage;
    private final int ench;
    /**
     * This is kept as a supplier because the constants initialise when the enum loads, before
     * OBLIVION_INGOT is registered. Each getRepairIngredient call builds a new Ingredient.
     */
    private final Supplier<Ingredient> repair;

    ModTiers(int u, float s, float d, int e, Supplier<Ingredient> r) {
        uses = u; speed = s; damage = d; ench = e; repair = r;
    }

    @Override public int getUses() { return uses; }
    @Override public float getSpeed() { return speed; }
    @Override public float getAttackDamageBonus() { return damage; }
    /**
     * Both tiers use netherite's incorrect-blocks tag, so they can harvest exactly the blocks that
     * netherite tools can.
     */
    @Override public TagKey<Block> getIncorrectBlocksForDrops() { return BlockTags.INCORRECT_FOR_NETHERITE_TOOL; }
    @Override public int getEnchantmentValue() { return ench; }
    @Override public Ingredient getRepairIngredient() { return repair.get(); }
}
