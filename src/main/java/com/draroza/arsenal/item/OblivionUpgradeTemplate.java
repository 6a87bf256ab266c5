package com.draroza.arsenal.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.Util;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.SmithingTemplateItem;

/**
 * The Oblivion Upgrade smithing template.
 *
 * Built by hand with its own translation keys; the slot icons reuse vanilla's empty-slot
 * textures for the full tool and armor set plus an ingot for the addition.
 */
public final class OblivionUpgradeTemplate {

    /**
     * Prefix for this template's translation keys. The lang file must define this prefix plus
     * ".applies_to", ".ingredients", ".base_slot_description" and ".additions_slot_description".
     */
    private static final String KEY = "item.draroza.oblivion_upgrade_smithing_template";

    private OblivionUpgradeTemplate() {}

    public static SmithingTemplateItem create() {
        // Each call builds a new item instance. The title key comes from makeDescriptionId and
        // resolves to "upgrade.draroza.oblivion_upgrade".
        return new SmithingTemplateItem(
                // "Applies to"
                Component.translatable(KEY + ".applies_to").withStyle(ChatFormatting.BLUE),
                // "Ingredients"
                Component.translatable(KEY + ".ingredients").withStyle(ChatFormatting.BLUE),
                // tooltip title
                Component.translatable(Util.makeDescriptionId("upgrade",
                        ResourceLocation.fromNamespaceAndPath("draroza", "oblivion_upgrade"))).withStyle(ChatFormatting.GRAY),
                // base slot description
                Component.translatable(KEY + ".base_slot_description"),
                // additions slot description
                Component.translatable(KEY + ".additions_slot_description"),
                // base slot empty icons — the full tool/armor set
                baseSlotIcons(),
                // additions slot empty icon
                List.of(vanilla("item/empty_slot_ingot"))
        );
    }

    /**
     * The empty base slot cycles through these icons in list order, so armor and tool icons
     * alternate.
     */
    private static List<ResourceLocation> baseSlotIcons() {
        return List.of(
                vanilla("item/empty_armor_slot_helmet"),    vanilla("item/empty_slot_sword"),
                vanilla("item/empty_armor_slot_chestplate"), vanilla("item/empty_slot_pickaxe"),
                vanilla("item/empty_armor_slot_leggings"),  vanilla("item/empty_slot_axe"),
                vanilla("item/empty_armor_slot_boots"),     vanilla("item/empty_slot_hoe"),
                vanilla("item/empty_slot_shovel")
        );
    }

    /**
     * Default namespace is "minecraft", so these paths resolve to vanilla textures.
     */
    private static ResourceLocation vanilla(String path) {
        return ResourceLocation.withDefaultNamespace(path);
    }
}
