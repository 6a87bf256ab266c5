/*
 * Declares and registers the mod's items through one DeferredRegister: raw materials, music discs,
 * smithing and trim templates, block items, two tool and armor sets, and special Oblivion gear,
 * most of them registered twice under plain and craftable_ names. Static field initialisers run in
 * declaration order, and each calls ITEMS.register either directly or through the private pickaxe,
 * axe, shovel, hoe, sword and armor helpers. Those helpers share one properties builder and derive
 * attribute modifiers from a ModTiers tier. The isOblivionElytra and isOblivionShield checks
 * resolve deferred holders, so they only work after registration has completed.
 */
package com.draroza.arsenal.registry;

import com.draroza.arsenal.item.FluxArmorItem;
import com.draroza.arsenal.item.FluxAxeItem;
import com.draroza.arsenal.item.FluxHoeItem;
import com.draroza.arsenal.item.FluxPickaxeItem;
import com.draroza.arsenal.item.FluxShovelItem;
import com.draroza.arsenal.item.FluxSwordItem;
import com.draroza.arsenal.item.OblivionElytraItem;
import com.draroza.arsenal.item.OblivionGatewayGunItem;
import com.draroza.arsenal.item.OblivionLauncherItem;
import com.draroza.arsenal.item.OblivionShieldItem;
import com.draroza.arsenal.item.OblivionUpgradeTemplate;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.JukeboxSong;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.SmithingTemplateItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.armortrim.TrimPattern;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Holds every item of the "draroza" namespace. Each supplier runs only when the item
 * registry event fires. Blocks register before items, so the BlockItem suppliers can call get() on
 * ModBlocks. Names must be unique within ITEMS, because registering one twice throws.
 */
public class ModItems {

    /**
     * This must stay the first static field. Later initialisers and the helper methods call
     * ITEMS.register during class initialisation, and a field declared below them would still be
     * null then, throwing NullPointerException.
     */
    public static final DeferredRegister.Items ITEMS =
            DeferredRegister.createItems("draroza");

    // ================================================================
    // RAW MATERIALS & INGOTS
    // ================================================================
    public static final DeferredItem<Item> RAW_OBLIVION = ITEMS.register("raw_oblivion",
            () -> new Item(new Item.Properties().rarity(Rarity.EPIC).fireResistant()));
    /**
     * ModTiers.OBLIVION names this holder as its repair ingredient, but only inside a supplier, so
     * the lookup waits until repairs are checked after registration.
     */
    public static final DeferredItem<Item> OBLIVION_INGOT = ITEMS.register("oblivion_ingot",
            () -> new Item(new Item.Properties().rarity(Rarity.EPIC).fireResistant()));

    // ================================================================
    // MUSIC DISCS
    // ================================================================
    public static final ResourceKey<JukeboxSong> OBLIVION_DISC_SONG = ResourceKey.create(
            Registries.JUKEBOX_SONG,
            ResourceLocation.fromNamespaceAndPath("draroza", "oblivion_disc"));
    /**
     * The song key only names an entry in the jukebox song registry, so a song must be defined
     * under draroza:oblivion_disc there for the disc to play; stacksTo(1) makes the disc
     * unstackable.
     */
    public static final DeferredItem<Item> OBLIVION_MUSIC_DISC = ITEMS.register("oblivion_music_disc",
            () -> new Item(new Item.Properties()
                    .stacksTo(1)
                    .rarity(Rarity.EPIC)
                    .jukeboxPlayable(OBLIVION_DISC_SONG)));

    public static final ResourceKey<JukeboxSong> UNIVERSE_DISC_SONG = ResourceKey.create(
            Registries.JUKEBOX_SONG,
            ResourceLocation.fromNamespaceAndPath("draroza", "universe_disc"));
    public static final DeferredItem<Item> UNIVERSE_MUSIC_DISC = ITEMS.register("universe_music_disc",
            () -> new Item(new Item.Properties()
                    .stacksTo(1)
                    .rarity(Rarity.EPIC)
                    .jukeboxPlayable(UNIVERSE_DISC_SONG)));

    // ================================================================
    // SMITHING TEMPLATES
    // ================================================================
    public static final DeferredItem<SmithingTemplateItem> OBLIVION_UPGRADE_TEMPLATE =
            ITEMS.register("oblivion_upgrade_smithing_template",
                    OblivionUpgradeTemplate::create);

    // ================================================================
    // ORE BLOCK ITEMS
    // ================================================================
    public static final DeferredItem<BlockItem> OBLIVION_ORE = ITEMS.register("oblivion_ore",
            () -> new BlockItem(ModBlocks.OBLIVION_ORE.get(), new Item.Properties()));
    /**
     * Both ore items use bare properties, so they keep common rarity and are destroyed by fire or
     * lava, unlike the storage blocks below.
     */
    public static final DeferredItem<BlockItem> DEEPSLATE_OBLIVION_ORE = ITEMS.register("deepslate_oblivion_ore",
            () -> new BlockItem(ModBlocks.DEEPSLATE_OBLIVION_ORE.get(), new Item.Properties()));

    // ================================================================
    // STORAGE BLOCK ITEMS
    // ================================================================
    public static final DeferredItem<BlockItem> NEBULA_BLOCK = ITEMS.register("nebula_block",
            () -> new BlockItem(ModBlocks.NEBULA_BLOCK.get(),
                    new Item.Properties().rarity(Rarity.EPIC).fireResistant()));
    public static final DeferredItem<BlockItem> OBLIVION_BLOCK = ITEMS.register("oblivion_block",
            () -> new BlockItem(ModBlocks.OBLIVION_BLOCK.get(),
                    new Item.Properties().rarity(Rarity.EPIC).fireResistant()));

    // ================================================================
    // NEBULA TOOLS
    // ================================================================
    public static final DeferredItem<PickaxeItem> NEBULA_PICKAXE =
            pickaxe("nebula_pickaxe", ModTiers.NEBULA, false);
    /**
     * Each tool here is built by a helper at the bottom of the class, which adds the NEBULA tier's
     * 3.5 damage bonus to that tool type's own base damage.
     */
    public static final DeferredItem<AxeItem> NEBULA_AXE =
            axe("nebula_axe", ModTiers.NEBULA, false);
    public static final DeferredItem<ShovelItem> NEBULA_SHOVEL =
            shovel("nebula_shovel", ModTiers.NEBULA, false);
    public static final DeferredItem<HoeItem> NEBULA_HOE =
            hoe("nebula_hoe", ModTiers.NEBULA, false);
    public static final DeferredItem<SwordItem> NEBULA_SWORD =
            sword("nebula_sword", ModTiers.NEBULA, false);

    /**
     * The multiplier 35 goes to ArmorItem.Type.getDurability, which scales a per-slot base; a
     * helmet's base of 11 gives 385 durability and a chestplate's 16 gives 560.
     */
    public static final DeferredItem<ArmorItem> NEBULA_HELMET =
            armor("nebula_helmet", ModArmorMaterials.NEBULA, ArmorItem.Type.HELMET, 35, false);
    public static final DeferredItem<ArmorItem> NEBULA_CHESTPLATE =
            armor("nebula_chestplate", ModArmorMaterials.NEBULA, ArmorItem.Type.CHESTPLATE, 35, false);
    public static final DeferredItem<ArmorItem> NEBULA_LEGGINGS =
            armor("nebula_leggings", ModArmorMaterials.NEBULA, ArmorItem.Type.LEGGINGS, 35, false);
    public static final DeferredItem<ArmorItem> NEBULA_BOOTS =
            armor("nebula_boots", ModArmorMaterials.NEBULA, ArmorItem.Type.BOOTS, 35, false);

    // ================================================================
    // OBLIVION TOOLS
    // ================================================================
    public static final int OBLIVION_ARMOR_DURABILITY = 148;

    /**
     * These use the same helpers as the Nebula set, but ModTiers.OBLIVION gives 4062 uses, mining
     * speed 14 and a 6.0 damage bonus.
     */
    public static final DeferredItem<PickaxeItem> OBLIVION_PICKAXE =
            pickaxe("oblivion_pickaxe", ModTiers.OBLIVION, true);
    public static final DeferredItem<AxeItem> OBLIVION_AXE =
            axe("oblivion_axe", ModTiers.OBLIVION, true);
    public static final DeferredItem<ShovelItem> OBLIVION_SHOVEL =
            shovel("oblivion_shovel", ModTiers.OBLIVION, true);
    public static final DeferredItem<HoeItem> OBLIVION_HOE =
            hoe("oblivion_hoe", ModTiers.OBLIVION, true);
    public static final DeferredItem<SwordItem> OBLIVION_SWORD =
            sword("oblivion_sword", ModTiers.OBLIVION, true);

    /**
     * OBLIVION_ARMOR_DURABILITY is shared by the plain and craftable Oblivion armor, so changing
     * it changes both; with 148, a helmet gets 11 × 148 = 1628 and boots get 13 × 148 = 1924.
     */
    public static final DeferredItem<ArmorItem> OBLIVION_HELMET =
            armor("oblivion_helmet", ModArmorMaterials.OBLIVION, ArmorItem.Type.HELMET, OBLIVION_ARMOR_DURABILITY, true);
    public static final DeferredItem<ArmorItem> OBLIVION_CHESTPLATE =
            armor("oblivion_chestplate", ModArmorMaterials.OBLIVION, ArmorItem.Type.CHESTPLATE, OBLIVION_ARMOR_DURABILITY, true);
    public static final DeferredItem<ArmorItem> OBLIVION_LEGGINGS =
            armor("oblivion_leggings", ModArmorMaterials.OBLIVION, ArmorItem.Type.LEGGINGS, OBLIVION_ARMOR_DURABILITY, true);
    public static final DeferredItem<ArmorItem> OBLIVION_BOOTS =
            armor("oblivion_boots", ModArmorMaterials.OBLIVION, ArmorItem.Type.BOOTS, OBLIVION_ARMOR_DURABILITY, true);

    /**
     * Durability is set directly to 2016 here rather than through a tier. isOblivionShield treats
     * this shield and its craftable twin as one kind.
     */
    public static final DeferredItem<OblivionShieldItem> OBLIVION_SHIELD =
            ITEMS.register("oblivion_shield",
                    () -> new OblivionShieldItem(new Item.Properties()
                            .durability(2016)
                            .rarity(Rarity.EPIC).fireResistant()));

    /**
     * isOblivionElytra matches this item and CRAFTABLE_OBLIVION_ELYTRA, so code that checks for
     * this elytra should go through that helper to accept both.
     */
    public static final DeferredItem<OblivionElytraItem> OBLIVION_ELYTRA =
            ITEMS.register("oblivion_elytra",
                    () -> new OblivionElytraItem(new Item.Properties()
                            .durability(864)
                            .rarity(Rarity.EPIC).fireResistant()));

    /**
     * stacksTo(1) keeps each launcher in its own slot, and fireResistant lets the dropped item
     * survive lava.
     */
    public static final DeferredItem<OblivionLauncherItem> OBLIVION_LAUNCHER =
            ITEMS.register("oblivion_launcher",
                    () -> new OblivionLauncherItem(new Item.Properties()
                            .stacksTo(1)
                            .rarity(Rarity.EPIC)
                            .fireResistant()));

    /**
     * The rocket uses default properties: common rarity, the default stack size of 64, and no fire
     * resistance.
     */
    public static final DeferredItem<Item> OBLIVION_ROCKET =
            ITEMS.register("oblivion_rocket",
                    () -> new Item(new Item.Properties()));

    // ================================================================
    // CRAFTABLE BLOCK ITEMS
    // ================================================================
    public static final DeferredItem<BlockItem> CRAFTABLE_NEBULA_BLOCK = ITEMS.register("craftable_nebula_block",
            () -> new BlockItem(ModBlocks.CRAFTABLE_NEBULA_BLOCK.get(),
                    new Item.Properties().rarity(Rarity.EPIC).fireResistant()));
    /**
     * The craftable block items copy the storage block items' properties but wrap their own
     * ModBlocks entries.
     */
    public static final DeferredItem<BlockItem> CRAFTABLE_OBLIVION_BLOCK = ITEMS.register("craftable_oblivion_block",
            () -> new BlockItem(ModBlocks.CRAFTABLE_OBLIVION_BLOCK.get(),
                    new Item.Properties().rarity(Rarity.EPIC).fireResistant()));

    // ================================================================
    // CRAFTABLE NEBULA TOOLS
    // ================================================================

    public static final DeferredItem<PickaxeItem> CRAFTABLE_NEBULA_PICKAXE =
            pickaxe("craftable_nebula_pickaxe", ModTiers.NEBULA, false);
    /**
     * These use the same NEBULA tier as the plain Nebula tools, so their mining and combat stats
     * match exactly.
     */
    public static final DeferredItem<AxeItem> CRAFTABLE_NEBULA_AXE =
            axe("craftable_nebula_axe", ModTiers.NEBULA, false);
    public static final DeferredItem<ShovelItem> CRAFTABLE_NEBULA_SHOVEL =
            shovel("craftable_nebula_shovel", ModTiers.NEBULA, false);
    public static final DeferredItem<HoeItem> CRAFTABLE_NEBULA_HOE =
            hoe("craftable_nebula_hoe", ModTiers.NEBULA, false);
    public static final DeferredItem<SwordItem> CRAFTABLE_NEBULA_SWORD =
            sword("craftable_nebula_sword", ModTiers.NEBULA, false);

    /**
     * Unlike the craftable Oblivion armor, this set uses its own material, CRAFTABLE_NEBULA, while
     * its durability still comes from the same multiplier of 35.
     */
    public static final DeferredItem<ArmorItem> CRAFTABLE_NEBULA_HELMET =
            armor("craftable_nebula_helmet", ModArmorMaterials.CRAFTABLE_NEBULA, ArmorItem.Type.HELMET, 35, false);
    public static final DeferredItem<ArmorItem> CRAFTABLE_NEBULA_CHESTPLATE =
            armor("craftable_nebula_chestplate", ModArmorMaterials.CRAFTABLE_NEBULA, ArmorItem.Type.CHESTPLATE, 35, false);
    public static final DeferredItem<ArmorItem> CRAFTABLE_NEBULA_LEGGINGS =
            armor("craftable_nebula_leggings", ModArmorMaterials.CRAFTABLE_NEBULA, ArmorItem.Type.LEGGINGS, 35, false);
    public static final DeferredItem<ArmorItem> CRAFTABLE_NEBULA_BOOTS =
            armor("craftable_nebula_boots", ModArmorMaterials.CRAFTABLE_NEBULA, ArmorItem.Type.BOOTS, 35, false);

    // ================================================================
    // CRAFTABLE OBLIVION TOOLS — identical stats to true Oblivion items above
    // ================================================================
    // Uses ModTiers.OBLIVION + same armor durability as OBLIVION_* items.

    public static final DeferredItem<PickaxeItem> CRAFTABLE_OBLIVION_PICKAXE =
            pickaxe("craftable_oblivion_pickaxe", ModTiers.OBLIVION, true);
    public static final DeferredItem<AxeItem> CRAFTABLE_OBLIVION_AXE =
            axe("craftable_oblivion_axe", ModTiers.OBLIVION, true);
    public static final DeferredItem<ShovelItem> CRAFTABLE_OBLIVION_SHOVEL =
            shovel("craftable_oblivion_shovel", ModTiers.OBLIVION, true);
    public static final DeferredItem<HoeItem> CRAFTABLE_OBLIVION_HOE =
            hoe("craftable_oblivion_hoe", ModTiers.OBLIVION, true);
    public static final DeferredItem<SwordItem> CRAFTABLE_OBLIVION_SWORD =
            sword("craftable_oblivion_sword", ModTiers.OBLIVION, true);

    /**
     * This shares the OBLIVION material holder with the plain set, so defense and toughness match
     * as well as durability.
     */
    public static final DeferredItem<ArmorItem> CRAFTABLE_OBLIVION_HELMET =
            armor("craftable_oblivion_helmet", ModArmorMaterials.OBLIVION, ArmorItem.Type.HELMET, OBLIVION_ARMOR_DURABILITY, true);
    public static final DeferredItem<ArmorItem> CRAFTABLE_OBLIVION_CHESTPLATE =
            armor("craftable_oblivion_chestplate", ModArmorMaterials.OBLIVION, ArmorItem.Type.CHESTPLATE, OBLIVION_ARMOR_DURABILITY, true);
    public static final DeferredItem<ArmorItem> CRAFTABLE_OBLIVION_LEGGINGS =
            armor("craftable_oblivion_leggings", ModArmorMaterials.OBLIVION, ArmorItem.Type.LEGGINGS, OBLIVION_ARMOR_DURABILITY, true);
    public static final DeferredItem<ArmorItem> CRAFTABLE_OBLIVION_BOOTS =
            armor("craftable_oblivion_boots", ModArmorMaterials.OBLIVION, ArmorItem.Type.BOOTS, OBLIVION_ARMOR_DURABILITY, true);

    /**
     * This is a separate registration with the same 2016 durability, which is why isOblivionShield
     * has to list it next to OBLIVION_SHIELD.
     */
    public static final DeferredItem<OblivionShieldItem> CRAFTABLE_OBLIVION_SHIELD =
            ITEMS.register("craftable_oblivion_shield",
                    () -> new OblivionShieldItem(new Item.Properties()
                            .durability(2016)
                            .rarity(Rarity.EPIC).fireResistant()));

    /**
     * This is the craftable twin of OBLIVION_ELYTRA, with the same 864 durability, and
     * isOblivionElytra also accepts it.
     */
    public static final DeferredItem<OblivionElytraItem> CRAFTABLE_OBLIVION_ELYTRA =
            ITEMS.register("craftable_oblivion_elytra",
                    () -> new OblivionElytraItem(new Item.Properties()
                            .durability(864)
                            .rarity(Rarity.EPIC).fireResistant()));

    public static final DeferredItem<OblivionLauncherItem> CRAFTABLE_OBLIVION_LAUNCHER =
            ITEMS.register("craftable_oblivion_launcher",
                    () -> new OblivionLauncherItem(new Item.Properties()
                            .stacksTo(1)
                            .rarity(Rarity.EPIC)
                            .fireResistant()));

    /**
     * The gateway gun has no craftable twin and stacks to one.
     */
    public static final DeferredItem<OblivionGatewayGunItem> OBLIVION_GATEWAY_GUN =
            ITEMS.register("oblivion_gateway_gun",
                    () -> new OblivionGatewayGunItem(new Item.Properties()
                            .stacksTo(1).rarity(Rarity.EPIC).fireResistant()));

    // ================================================================
    // OBLIVION UPGRADE TEMPLATE ITEM
    // ================================================================
    public static final DeferredItem<SmithingTemplateItem> CRAFTABLE_OBLIVION_UPGRADE_TEMPLATE =
            ITEMS.register("craftable_oblivion_upgrade_smithing_template",
                    OblivionUpgradeTemplate::create);

    // ================================================================
    // CUSTOM ARMOR TRIM
    // ================================================================
    public static final ResourceKey<TrimPattern> OBLIVION_TRIM_PATTERN =
            ResourceKey.create(Registries.TRIM_PATTERN,
                    ResourceLocation.fromNamespaceAndPath("draroza", "oblivion"));

    /**
     * createArmorTrimTemplate takes only the pattern key, so the pattern itself has to exist under
     * draroza:oblivion in the trim pattern registry.
     */
    public static final DeferredItem<SmithingTemplateItem> OBLIVION_ARMOR_TRIM_TEMPLATE =
            ITEMS.register("oblivion_armor_trim_smithing_template",
                    () -> SmithingTemplateItem.createArmorTrimTemplate(OBLIVION_TRIM_PATTERN));

    public static final ResourceKey<TrimPattern> DEVELOPER_OBLIVION_TRIM_PATTERN =
            ResourceKey.create(Registries.TRIM_PATTERN,
                    ResourceLocation.fromNamespaceAndPath("draroza", "developer_oblivion"));

    /**
     * This template works the same way as the one above but points at draroza:developer_oblivion.
     */
    public static final DeferredItem<SmithingTemplateItem> DEVELOPER_OBLIVION_ARMOR_TRIM_TEMPLATE =
            ITEMS.register("developer_oblivion_armor_trim_smithing_template",
                    () -> SmithingTemplateItem.createArmorTrimTemplate(DEVELOPER_OBLIVION_TRIM_PATTERN));

    // ================================================================
    // HELPERS
    // ================================================================

    public static boolean isOblivionElytra(ItemStack stack) {
        // get() on either holder only succeeds once the item registry is populated, so calling
        // this earlier, for example from another static initialiser, fails.
        return stack.is(OBLIVION_ELYTRA.get()) || stack.is(CRAFTABLE_OBLIVION_ELYTRA.get());
    }

    public static boolean isOblivionShield(ItemStack stack) {
        // The same timing rule applies here as in isOblivionElytra.
        return stack.is(OBLIVION_SHIELD.get()) || stack.is(CRAFTABLE_OBLIVION_SHIELD.get());
    }

    /**
     * Every tool and armor item gets this epic, fire-resistant base. Each call builds a fresh
     * Properties, so attributes or durability added for one item do not leak into another.
     */
    private static Item.Properties props(boolean oblivion) {
        return new Item.Properties().rarity(Rarity.EPIC).fireResistant();
    }

    private static DeferredItem<PickaxeItem> pickaxe(String name, Tier tier, boolean oblivion) {
        // createAttributes adds the tier bonus to the 1 passed here, so NEBULA gives 1 + 3.5 = 4.5
        // on top of the player's base 1. The -2.8 lowers the default attack speed of 4.0 to 1.2.
        return ITEMS.register(name, () -> new FluxPickaxeItem(tier,
                props(oblivion).attributes(PickaxeItem.createAttributes(tier, 1, -2.8F))));
    }

    private static DeferredItem<AxeItem> axe(String name, Tier tier, boolean oblivion) {
        // For OBLIVION the damage modifier is 5 + 6.0 = 11, which shows as 12 with the player's
        // base, and attack speed drops from 4.0 to 1.0.
        return ITEMS.register(name, () -> new FluxAxeItem(tier,
                props(oblivion).attributes(AxeItem.createAttributes(tier, 5, -3.0F))));
    }

    private static DeferredItem<ShovelItem> shovel(String name, Tier tier, boolean oblivion) {
        // A NEBULA shovel gets 1.5 + 3.5 = 5 added damage, and its speed is set to 1.0.
        return ITEMS.register(name, () -> new FluxShovelItem(tier,
                props(oblivion).attributes(ShovelItem.createAttributes(tier, 1.5F, -3.0F))));
    }

    private static DeferredItem<HoeItem> hoe(String name, Tier tier, boolean oblivion) {
        // Passing the negated tier bonus cancels the bonus that createAttributes adds, so each hoe
        // deals the same damage at any tier; for NEBULA that is -3.5 + 3.5 = 0. A speed of 0
        // leaves the default 4.0.
        return ITEMS.register(name, () -> new FluxHoeItem(tier,
                props(oblivion).attributes(HoeItem.createAttributes(tier, -tier.getAttackDamageBonus(), 0.0F))));
    }

    private static DeferredItem<SwordItem> sword(String name, Tier tier, boolean oblivion) {
        // An OBLIVION sword gets 3 + 6.0 = 9 added damage, and -2.4 gives 1.6 attacks per second.
        return ITEMS.register(name, () -> new FluxSwordItem(tier,
                props(oblivion).attributes(SwordItem.createAttributes(tier, 3, -2.4F))));
    }

    private static DeferredItem<ArmorItem> armor(String name, Holder<ArmorMaterial> material,
            ArmorItem.Type type, int durabilityMultiplier, boolean oblivion) {
        // The material supplies defense and toughness, while durability is computed here from the
        // slot type and multiplier, not from any tier.
        return ITEMS.register(name, () -> new FluxArmorItem(material, type,
                props(oblivion).durability(type.getDurability(durabilityMultiplier))));
    }
}
