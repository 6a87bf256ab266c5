/*
 * Registers three armor materials in the "draroza" namespace. Each supplier builds a material from
 * a defense value per armor slot, an enchantability, an equip sound, a repair ingredient, one
 * texture layer, and toughness and knockback resistance. The registry builds a material only when
 * it runs that supplier.
 */
package com.draroza.arsenal.registry;

import java.util.EnumMap;
import java.util.List;

import net.minecraft.Util;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.crafting.Ingredient;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Armor materials registered under the "draroza" namespace. The holders only resolve once
 * ARMOR_MATERIALS has been registered on the mod event bus.
 */
public class ModArmorMaterials {
	/**
	 * All three materials below are added to this register, and every holder handed out comes from
	 * it.
	 */
	public static final DeferredRegister<ArmorMaterial> ARMOR_MATERIALS = DeferredRegister.create(
		    Registries.ARMOR_MATERIAL, "draroza"
		);

	/**
	 * Arguments run in this order: defense per slot, enchantability 12, equip sound, repair
	 * ingredient, texture layers, toughness 2.5 and knockback resistance 0.05.
	 */
	public static final Holder<ArmorMaterial> NEBULA = ARMOR_MATERIALS.register(
		    "nebula", () -> new ArmorMaterial(
		        Util.make(new EnumMap<>(ArmorItem.Type.class), stats -> {
                    // EnumMap keys follow the enum order whatever the put order is, and BODY gets
                    // its own value apart from the four worn pieces.
                    stats.put(ArmorItem.Type.BOOTS, 3);
                    stats.put(ArmorItem.Type.LEGGINGS, 6);
                    stats.put(ArmorItem.Type.CHESTPLATE, 8);
                    stats.put(ArmorItem.Type.HELMET, 3);
                    stats.put(ArmorItem.Type.BODY, 11);
                }),
		        12,
		        SoundEvents.ARMOR_EQUIP_DIAMOND,
		        () -> Ingredient.of(ItemTags.create(ResourceLocation.fromNamespaceAndPath("c", "ingots/nebula"))),
		        List.of(new ArmorMaterial.Layer(ResourceLocation.fromNamespaceAndPath("draroza", "nebula"))),
		        2.5f, 0.05f
		    )
		);

	/**
	 * Same stats, sound and repair tag as NEBULA. Only the registry name and the texture layer
	 * differ, so the armor looks different but behaves the same.
	 */
	public static final Holder<ArmorMaterial> CRAFTABLE_NEBULA = ARMOR_MATERIALS.register(
		    "craftable_nebula", () -> new ArmorMaterial(
		        Util.make(new EnumMap<>(ArmorItem.Type.class), stats -> {
                    stats.put(ArmorItem.Type.BOOTS, 3);
                    stats.put(ArmorItem.Type.LEGGINGS, 6);
                    stats.put(ArmorItem.Type.CHESTPLATE, 8);
                    stats.put(ArmorItem.Type.HELMET, 3);
                    stats.put(ArmorItem.Type.BODY, 11);
                }),
		        12,
		        SoundEvents.ARMOR_EQUIP_DIAMOND,
		        () -> Ingredient.of(ItemTags.create(ResourceLocation.fromNamespaceAndPath("c", "ingots/nebula"))),
		        List.of(new ArmorMaterial.Layer(ResourceLocation.fromNamespaceAndPath("draroza", "craftable_nebula"))),
		        2.5f, 0.05f
		    )
		);
	
	/**
	 * Calls OBLIVION_INGOT.get() inside a supplier, so the item is looked up only when the repair
	 * ingredient is needed, after item registration.
	 */
	public static final Holder<ArmorMaterial> OBLIVION = ARMOR_MATERIALS.register(
		    "oblivion", () -> new ArmorMaterial(
		        Util.make(new EnumMap<>(ArmorItem.Type.class), stats -> {
                    stats.put(ArmorItem.Type.BOOTS, 5);
                    stats.put(ArmorItem.Type.LEGGINGS, 9);
                    stats.put(ArmorItem.Type.CHESTPLATE, 11);
                    stats.put(ArmorItem.Type.HELMET, 5);
                    stats.put(ArmorItem.Type.BODY, 16);
                }),
		        25,
		        SoundEvents.ARMOR_EQUIP_NETHERITE,
		        () -> Ingredient.of(ModItems.OBLIVION_INGOT.get()),
		        List.of(new ArmorMaterial.Layer(ResourceLocation.fromNamespaceAndPath("draroza", "oblivion"))),
		        6.0f, 0.2f
		    )
		);
}
