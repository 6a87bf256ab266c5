/*
 * Holds every tuning value for the Iron's Spellbooks integration in one ModConfigSpec. MagicEvents
 * reads these values through get() whenever an event fires rather than caching them.
 */
package com.draroza.magic;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Tunable values for the Iron's Spellbooks integration.
 */
public final class MagicConfig {

    /**
     * A single builder that every value below is defined on, in declaration order.
     */
    private static final ModConfigSpec.Builder B = new ModConfigSpec.Builder();

    // --- Per-piece attribute bonuses (one set of pieces = 4 pieces) ------------
    public static final ModConfigSpec.DoubleValue ARMOR_MAX_MANA = B
            .comment("Max mana added per armour piece (flat). 4 pieces = 4x this.")
            .defineInRange("armor.maxMana", 1000.0, 0, 1_000_000);
    public static final ModConfigSpec.DoubleValue ARMOR_SPELL_POWER = B
            .comment("Spell power added per piece, as a fraction (0.30 = +30%). 4 pieces = +120%.")
            .defineInRange("armor.spellPower", 0.30, 0, 100);
    /**
     * The range goes far above 1 because limiting the final attribute value is left to Iron's
     * Spellbooks.
     */
    public static final ModConfigSpec.DoubleValue ARMOR_COOLDOWN = B
            .comment("Cooldown reduction per piece, as a fraction (0.15 = 15%). ISS caps the final value itself.")
            .defineInRange("armor.cooldownReduction", 0.15, 0, 100);
    public static final ModConfigSpec.DoubleValue ARMOR_CAST_TIME = B
            .comment("Cast time reduction per piece, as a fraction.")
            .defineInRange("armor.castTimeReduction", 0.15, 0, 100);
    /**
     * These fractions become ADD_MULTIPLIED_BASE modifiers. With all four pieces at 1.0, the
     * bonuses sum with the base, so regen is base × (1 + 4.0).
     */
    public static final ModConfigSpec.DoubleValue ARMOR_MANA_REGEN = B
            .comment("Mana regen added per piece, as a fraction (1.0 = +100%).")
            .defineInRange("armor.manaRegen", 1.0, 0, 1000);
    public static final ModConfigSpec.DoubleValue ARMOR_SPELL_RESIST = B
            .comment("Spell resistance per piece, as a fraction.")
            .defineInRange("armor.spellResist", 0.25, 0, 100);

    // --- Full-set bonus "Arcane Singularity" -----------------------------------
    public static final ModConfigSpec.BooleanValue SET_BONUS_ENABLED = B
            .comment("Full-set bonus 'Arcane Singularity' (extra spell levels, cheaper spells, mana refill).")
            .define("setBonus.enabled", true);
    /**
     * A value of 0 makes onSpellLevel skip the level bonus, even with the set bonus enabled.
     */
    public static final ModConfigSpec.IntValue SET_BONUS_LEVELS = B
            .comment("Levels added to every spell you cast while wearing the full set.")
            .defineInRange("setBonus.extraSpellLevels", 3, 0, 50);
    /**
     * Capped at 1, so the fraction of cost still paid in onSpellCast stays between 0 and 1.
     */
    public static final ModConfigSpec.DoubleValue SET_BONUS_COST_REDUCTION = B
            .comment("Fraction of every spell's mana cost that is waived (0.5 = half price, 1.0 = free).")
            .defineInRange("setBonus.manaCostReduction", 0.5, 0, 1);
    /**
     * For example, 4000 max mana at 0.05 refills 200 mana per second, so an empty pool fills in
     * about 20 seconds.
     */
    public static final ModConfigSpec.DoubleValue SET_BONUS_REFILL = B
            .comment("Fraction of your max mana refilled every second while wearing the full set.")
            .defineInRange("setBonus.manaRefillPerSecond", 0.05, 0, 1);

    // --- Spellblade (main-hand) bonuses ----------------------------------------
    public static final ModConfigSpec.DoubleValue BLADE_MAX_MANA = B
            .comment("Max mana added while the Spellblade is in the main hand.")
            .defineInRange("spellblade.maxMana", 1000.0, 0, 1_000_000);
    /**
     * The blade's values are applied only in the main-hand slot group. They are added on top of
     * any armour bonuses.
     */
    public static final ModConfigSpec.DoubleValue BLADE_SPELL_POWER = B
            .comment("Spell power added while held, as a fraction.")
            .defineInRange("spellblade.spellPower", 0.50, 0, 100);
    public static final ModConfigSpec.DoubleValue BLADE_COOLDOWN = B
            .comment("Cooldown reduction while held, as a fraction.")
            .defineInRange("spellblade.cooldownReduction", 0.20, 0, 100);
    public static final ModConfigSpec.DoubleValue BLADE_MANA_REGEN = B
            .comment("Mana regen while held, as a fraction.")
            .defineInRange("spellblade.manaRegen", 0.50, 0, 1000);

    /**
     * Static fields initialise in textual order, so SPEC must stay after every definition. A value
     * declared below this line would be left out of the built spec.
     */
    public static final ModConfigSpec SPEC = B.build();

    private MagicConfig() {
    }
}
