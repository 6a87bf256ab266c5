/*
 * Declares the Iron's Spellbooks content: the Infused Oblivion armour material, four armour pieces
 * and the spellblade, all held in two deferred registers. The static fields only create holders.
 * The material and items are built when init attaches the registers to the mod event bus. init
 * also registers the MagicEvents game listeners that supply the attribute and set bonuses.
 * addToTab resolves the holders, so it only works after registration has run.
 */
package com.draroza.magic;

import com.draroza.arsenal.registry.ModItems;
import com.draroza.arsenal.registry.ModTiers;

import io.redspace.ironsspellbooks.api.registry.SpellDataRegistryHolder;
import io.redspace.ironsspellbooks.api.registry.SpellRegistry;

import java.util.EnumMap;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.Util;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.crafting.Ingredient;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * The optional Iron's Spellbooks integration layer: the Infused Oblivion armour set
 * (+ weapon), their attribute bonuses, and the "Arcane Singularity" set bonuses.
 */
public final class MagicCompat {

    public static final String ISS_MODID = "irons_spellbooks";

    /**
     * Namespace for every registration here and for the armour texture layer. It matches the
     * "draroza" namespace hard-coded for attribute modifier ids in MagicEvents.
     */
    private static final String MODID = "draroza";

    /**
     * Entries added to these registers are created only after init calls register on the mod bus.
     */
    public static final DeferredRegister<ArmorMaterial> ARMOR_MATERIALS =
            DeferredRegister.create(Registries.ARMOR_MATERIAL, MODID);
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(MODID);

    /**
     * The Infused Oblivion material. Layer = the oblivion texture.
     */
    public static final Holder<ArmorMaterial> INFUSED_OBLIVION = ARMOR_MATERIALS.register("infused_oblivion",
            () -> new ArmorMaterial(
                    Util.make(new EnumMap<ArmorItem.Type, Integer>(ArmorItem.Type.class), m -> {
                        // The four worn pieces total 30 defense. BODY is the slot type used for
                        // animal body armour, and no BODY item is registered in this class.
                        m.put(ArmorItem.Type.BOOTS, 5);
                        m.put(ArmorItem.Type.LEGGINGS, 9);
                        m.put(ArmorItem.Type.CHESTPLATE, 11);
                        m.put(ArmorItem.Type.HELMET, 5);
                        m.put(ArmorItem.Type.BODY, 16);
                    }),
                    30,
                    SoundEvents.ARMOR_EQUIP_NETHERITE,
                    () -> Ingredient.of(ModItems.OBLIVION_INGOT.get()),
                    List.of(new ArmorMaterial.Layer(ResourceLocation.fromNamespaceAndPath(MODID, "oblivion"))),
                    8.0F,   // toughness
                    0.25F   // knockback resistance
            ));

    /**
     * Each piece goes through armor(), so all four share the material, rarity, fire resistance and
     * durability factor.
     */
    public static final DeferredItem<InfusedOblivionArmorItem> HELMET = armor("infused_oblivion_helmet", ArmorItem.Type.HELMET);
    public static final DeferredItem<InfusedOblivionArmorItem> CHESTPLATE = armor("infused_oblivion_chestplate", ArmorItem.Type.CHESTPLATE);
    public static final DeferredItem<InfusedOblivionArmorItem> LEGGINGS = armor("infused_oblivion_leggings", ArmorItem.Type.LEGGINGS);
    public static final DeferredItem<InfusedOblivionArmorItem> BOOTS = armor("infused_oblivion_boots", ArmorItem.Type.BOOTS);

    /**
     * The Infused Oblivion Spellblade : ISS {@link io.redspace.ironsspellbooks.api.item.weapons.MagicSwordItem}
     * with a baked-in innate spell kit, and ISS attribute bonuses while in the main hand.
     */
    public static final DeferredItem<InfusedSpellbladeItem> SPELLBLADE = ITEMS.register("infused_oblivion_spellblade",
            () -> new InfusedSpellbladeItem(
                    ModTiers.OBLIVION,
                    new Item.Properties()
                            .stacksTo(1)
                            .rarity(Rarity.EPIC)
                            .fireResistant()
                            .attributes(SwordItem.createAttributes(ModTiers.OBLIVION, 21, -2.2F)),
                    innateSpells()));

    /** The blade's innate spell kit, at a fixed innate level. */
    private static SpellDataRegistryHolder[] innateSpells() {
        // One shared level, so changing lvl changes all six spells at once.
        int lvl = 12;
        return new SpellDataRegistryHolder[]{
                new SpellDataRegistryHolder(SpellRegistry.BLACK_HOLE_SPELL, lvl),
                new SpellDataRegistryHolder(SpellRegistry.STARFALL_SPELL, lvl),
                new SpellDataRegistryHolder(SpellRegistry.ELDRITCH_BLAST_SPELL, lvl),
                new SpellDataRegistryHolder(SpellRegistry.THUNDERSTORM_SPELL, lvl),
                new SpellDataRegistryHolder(SpellRegistry.TELEPORT_SPELL, lvl),
                new SpellDataRegistryHolder(SpellRegistry.GREATER_HEAL_SPELL, lvl),
        };
    }

    private MagicCompat() {
    }

    /**
     * type.getDurability(148) multiplies the factor by the vanilla base for each slot. This gives
     * helmet 11 × 148 = 1628, chestplate 2368, leggings 2220 and boots 1924.
     */
    private static DeferredItem<InfusedOblivionArmorItem> armor(String name, ArmorItem.Type type) {
        return ITEMS.register(name,
                () -> new InfusedOblivionArmorItem(INFUSED_OBLIVION, type,
                        // durability scaled from a base factor of 148
                        new Item.Properties().rarity(Rarity.EPIC).fireResistant()
                                .durability(type.getDurability(148))));
    }

    /**
     * Registers the armour materials/items and the game-event listeners.
     */
    public static void init(IEventBus modBus) {
        // The material register is attached before the items because every armour supplier reads
        // the INFUSED_OBLIVION holder.
        ARMOR_MATERIALS.register(modBus);
        ITEMS.register(modBus);
        MagicEvents.register();
    }

    /** Adds the pieces and the spellblade to a creative tab output. */
    public static void addToTab(Consumer<Item> out) {
        // Each get() resolves a deferred holder, so this must run after the item registry is
        // filled, as it is when creative tab contents are built.
        out.accept(HELMET.get());
        out.accept(CHESTPLATE.get());
        out.accept(LEGGINGS.get());
        out.accept(BOOTS.get());
        out.accept(SPELLBLADE.get());
    }
}
