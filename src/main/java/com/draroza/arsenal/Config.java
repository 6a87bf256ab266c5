/*
 * Declares the arsenal's tunable options on one shared ModConfigSpec builder and freezes them into
 * SPEC, which NebulaMod registers as the COMMON file draroza-arsenal.toml. Static initializers run
 * top to bottom, so each define call appends its option to B in declaration order and SPEC is
 * built only after all of them. Every public field is a handle whose get() returns the loaded
 * value, checked against its declared range; the dotted key prefixes group options into TOML
 * sections. Other classes read these handles when they need them, such as the capability factories
 * in NebulaMod.
 */
package com.draroza.arsenal;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Arsenal tuning options.
 */
public class Config {
    /**
     * Shared by every field below, so it must be declared first: the other static initializers
     * call into it while the class loads.
     */
    private static final ModConfigSpec.Builder B = new ModConfigSpec.Builder();

    // --- Nebular Converter ---------------------------------------------------------------------
    public static final ModConfigSpec.DoubleValue CONVERTER_IMPACT = B
            .comment("Nebular Converter stress impact in SU per RPM (what it costs the Create network).")
            .defineInRange("converter.impactPerRpm", 2.0, 0.0, 100000.0);
    /**
     * The lower bound of 0 is accepted here, unlike the buffer and the launcher and gateway
     * options, whose minimum is 1.
     */
    public static final ModConfigSpec.IntValue FE_PER_SU = B
            .comment("FE produced per tick for every 1 SU the converter is consuming.",
                    "Default 2: a converter at 256 RPM (512 SU) makes 1,024 FE/t.")
            .defineInRange("converter.fePerSu", 2, 0, 1000000);
    /**
     * The default 4,000,000 FE holds 3,906 ticks of output at the 1,024 FE/t example rate, about
     * 195 seconds.
     */
    public static final ModConfigSpec.IntValue CONVERTER_BUFFER = B
            .comment("Internal FE buffer of the converter.")
            .defineInRange("converter.buffer", 4_000_000, 1, Integer.MAX_VALUE);

    // --- Oblivion Launcher ---------------------------------------------------------------------
    public static final ModConfigSpec.IntValue LAUNCHER_COST = B
            .comment("FE per shot. Default 28,000,000 FE = 70,000,000 J (70 MJ) at Mekanism's default 2.5 J per FE.")
            .defineInRange("launcher.costFe", 28_000_000, 1, Integer.MAX_VALUE);
    /**
     * The upper bound of 76 follows from the default cost: 28,000,000 × 76 = 2,128,000,000 fits
     * under Integer.MAX_VALUE (2,147,483,647), while 77 would give 2,156,000,000. At the default
     * 10 shots a full launcher holds 280,000,000 FE.
     */
    public static final ModConfigSpec.IntValue LAUNCHER_SHOTS = B
            .comment("How many shots a full launcher holds (capacity = costFe x this, capped at 2.1 billion FE).")
            .defineInRange("launcher.shotsPerCharge", 10, 1, 76);
    /**
     * The default equals the default shot cost, so one insert call adds at most one shot; filling
     * a default launcher from empty takes 10 such calls. NebulaMod passes this value to
     * StackEnergyStorage.
     */
    public static final ModConfigSpec.IntValue LAUNCHER_MAX_RECEIVE = B
            .comment("Max FE the launcher accepts per insert call.")
            .defineInRange("launcher.maxReceive", 28_000_000, 1, Integer.MAX_VALUE);

    /**
     * The default of 40 ticks is two seconds; the ceiling of 400 is twenty.
     */
    public static final ModConfigSpec.IntValue LAUNCHER_CHARGE_TICKS = B
            .comment("Ticks you must hold right-click before release fires (20 = 1 second).")
            .defineInRange("launcher.chargeTicks", 40, 1, 400);

    // --- Nebula Rocket -------------------------------------------------------------------------
    public static final ModConfigSpec.DoubleValue ROCKET_POWER = B
            .comment("Explosion power. 1 TNT = 4. Blast volume scales with power cubed, so 25 TNT ~ 11.7,",
                    "100 TNT ~ 18.6 and 2000 TNT ~ 50. Default 12.5 = a quarter of the original 50 (about 30 TNT).")
            .defineInRange("rocket.power", 12.5, 1.0, 200.0);
    public static final ModConfigSpec.BooleanValue ROCKET_BREAKS_BLOCKS = B
            .comment("false = damages entities only, leaves terrain alone.")
            .define("rocket.breaksBlocks", true);

    // --- Oblivion set bonus --------------------------------------------------------------------
    public static final ModConfigSpec.BooleanValue EVENT_HORIZON_ENABLED = B
            .comment("Oblivion full-set bonus 'Event Horizon' (night vision, fire immunity, no fall damage, phase-dodge).")
            .define("oblivion.eventHorizon.enabled", true);
    /**
     * The default 0.15 means about 15 in 100 hits are dodged; the range keeps the value a valid
     * probability.
     */
    public static final ModConfigSpec.DoubleValue EVENT_HORIZON_DODGE = B
            .comment("Chance (0.0-1.0) that a full Oblivion set phases through an incoming hit and takes no damage.")
            .defineInRange("oblivion.eventHorizon.dodgeChance", 0.15, 0.0, 1.0);

    // --- Flux Core (the custom durability->FE enchantment) --------------------------------------
    public static final ModConfigSpec.IntValue FLUX_FE_PER_DURABILITY = B
            .comment("Flux Core enchantment: FE spent for every 1 point of durability damage that would have been taken.",
                    "Default 1000 FE (= 2,500 J at Mekanism's default 2.5 J per FE). Oblivion pickaxe = 4062 durability.")
            .defineInRange("fluxCore.fePerDurability", 1_000, 1, 1_000_000);
    /**
     * At the default 1,000 FE per durability point, this covers about 2.5 times the 4062
     * durability of the Oblivion pickaxe.
     */
    public static final ModConfigSpec.IntValue FLUX_CAPACITY = B
            .comment("Flux Core enchantment: FE an enchanted tool / armour piece can hold.",
                    "Default 10,000,000 FE (= 25,000,000 J) = 10,000 durability points worth.")
            .defineInRange("fluxCore.capacity", 10_000_000, 1, Integer.MAX_VALUE);
    /**
     * With the default capacity, charging from empty takes 10 insert calls of 1,000,000 FE.
     */
    public static final ModConfigSpec.IntValue FLUX_MAX_RECEIVE = B
            .comment("Flux Core enchantment: max FE an enchanted item accepts per insert call (charger speed limit).")
            .defineInRange("fluxCore.maxReceive", 1_000_000, 1, Integer.MAX_VALUE);
    /**
     * A minimum of 0.0 is allowed because the value only scales tooltip numbers: at the default,
     * 1,000 FE is shown as 2,500 J.
     */
    public static final ModConfigSpec.DoubleValue FLUX_J_PER_FE = B
            .comment("Flux Core enchantment: joules shown per FE in tooltips. DISPLAY ONLY - Mekanism does the real J<->FE",
                    "conversion when charging (its default is 2.5 J per FE).")
            .defineInRange("fluxCore.joulesPerFe", 2.5, 0.0, 1000.0);

    // --- End City loot chances -----------------------------------------------------------------
    public static final ModConfigSpec.IntValue TEMPLATE_ONE_IN = B
            .comment("Oblivion Upgrade Smithing Template: found in End City treasure chests with a 1-in-N chance per chest.",
                    "Default 100 (1 in 100). 1 = every chest. Chests that were already opened are not affected.",
                    "With Lootr installed the roll is made separately for every player that opens a chest.")
            .defineInRange("oblivionTemplate.endCityOneIn", 100, 1, 1_000_000);
    /**
     * The one-in-N form means a probability of 1/N: the default 6 gives about 16.7% per chest, and
     * the ceiling of 1,000,000 makes a drop practically never happen.
     */
    public static final ModConfigSpec.IntValue DISC_ONE_IN = B
            .comment("Oblivion Music Disc: found in End City treasure chests with a 1-in-N chance per chest.",
                    "Default 6 (1 in 6). 1 = every chest. Chests that were already opened are not affected.",
                    "With Lootr installed the roll is made separately for every player that opens a chest.")
            .defineInRange("musicDisc.oblivionEndCityOneIn", 6, 1, 1_000_000);
    /**
     * This key ends in OneInChance, unlike the other disc key. Renaming any key makes existing
     * files lose their setting for it, so that option falls back to its default, which is the
     * behaviour GATEWAY_FE_FACTOR's description relies on.
     */
    public static final ModConfigSpec.IntValue UNIVERSE_DISC_ONE_IN = B
            .comment("Alone at the Edge of a Universe music disc: found in End City treasure chests with a 1-in-N chance per chest.",
                    "Default 6 (1 in 6). 1 = every chest. Chests that were already opened are not affected.",
                    "With Lootr installed the roll is made separately for every player that opens a chest.")
            .defineInRange("musicDisc.universeEndCityOneInChance", 6, 1, 1_000_000);
    /**
     * The default 12 is about 8.3% per chest.
     */
    public static final ModConfigSpec.IntValue TRIM_TEMPLATE_ONE_IN = B
            .comment("Oblivion Armor Trim Smithing Template (the flaming arch): found in End City treasure chests with a 1-in-N chance per chest.",
                    "Default 12. 1 = every chest. Chests that were already opened are not affected.")
            .defineInRange("oblivionTrim.endCityOneIn", 12, 1, 1_000_000);

    // --- Sophisticated Backpacks ---------------------------------------------------------------
    public static final ModConfigSpec.IntValue NEBULAR_BACKPACK_SLOTS = B
            .comment("Nebular Backpack inventory slots (between Diamond 108 and Netherite 120).")
            .defineInRange("backpacks.nebular.slots", 114, 1, 144);
    /**
     * A minimum of 0 allows a backpack with no upgrade slots, while inventory slots need at least
     * 1.
     */
    public static final ModConfigSpec.IntValue NEBULAR_BACKPACK_UPGRADES = B
            .comment("Nebular Backpack upgrade slots (between Diamond 5 and Netherite 7).")
            .defineInRange("backpacks.nebular.upgradeSlots", 6, 0, 16);
    /**
     * Both tiers share the 144 ceiling, so the default Oblivion value is already the maximum.
     */
    public static final ModConfigSpec.IntValue OBLIVION_BACKPACK_SLOTS = B
            .comment("Oblivion Backpack inventory slots (Netherite is 120). 144 = 12 x 12, the most "
                    + "Sophisticated Backpacks' own config allows.")
            .defineInRange("backpacks.oblivion.slots", 144, 1, 144);
    /**
     * The default 12 is double the Nebular default of 6 and stays under the 16 ceiling.
     */
    public static final ModConfigSpec.IntValue OBLIVION_BACKPACK_UPGRADES = B
            .comment("Oblivion Backpack upgrade slots (Netherite is 7; was 10 before v2.5.0).")
            .defineInRange("backpacks.oblivion.upgradeSlots", 12, 0, 16);

    // --- Oblivion Gateway Gun -------------------------------------------------------------------
    public static final ModConfigSpec.IntValue GATEWAY_FE_COST = B
            .comment("FE per gateway. Default 500,000,000 FE (= 1.25 billion J). The gun holds 2.1 billion at most, so 4 shots per full charge.")
            .defineInRange("gatewayGun.costFe", 500_000_000, 1, Integer.MAX_VALUE);
    /**
     * By these descriptions the default effective cost is 500,000,000 × 0.5 = 250,000,000 FE, so
     * the default 2,000,000,000 FE capacity covers 8 same-dimension shots, or 4 when the
     * cross-dimension multiplier of 2 doubles the cost to 500,000,000.
     */
    public static final ModConfigSpec.DoubleValue GATEWAY_FE_FACTOR = B
            .comment("Multiplier applied on top of gatewayGun.costFe. 0.5 = the gateway costs half the FE (it is a NEW key, so it also",
                    "halves the cost for worlds whose config file still says 500,000,000). One shot opens BOTH ends of the gateway.")
            .defineInRange("gatewayGun.costFeFactor", 0.5, 0.0, 100.0);
    /**
     * The default 40,000 mB tank covers 8 gateways at 5,000 mB each, or 4 across dimensions at the
     * doubled 10,000 mB.
     */
    public static final ModConfigSpec.IntValue GATEWAY_GAS_COST = B
            .comment("mB of Refined Oblivion Gas per gateway.")
            .defineInRange("gatewayGun.costGasMb", 5_000, 1, Integer.MAX_VALUE);
    /**
     * A minimum of 1 keeps cross-dimension gateways at least as expensive as same-dimension ones.
     */
    public static final ModConfigSpec.IntValue GATEWAY_CROSS_DIM_MULT = B
            .comment("Cost multiplier (FE and gas) when the destination is in a different dimension.")
            .defineInRange("gatewayGun.crossDimensionMultiplier", 2, 1, 1000);
    /**
     * The default sits 147,483,647 below the int ceiling.
     */
    public static final ModConfigSpec.IntValue GATEWAY_ENERGY_CAPACITY = B
            .comment("FE the gun can hold (max 2,147,483,647).")
            .defineInRange("gatewayGun.energyCapacity", 2_000_000_000, 1, Integer.MAX_VALUE);
    public static final ModConfigSpec.IntValue GATEWAY_GAS_CAPACITY = B
            .comment("mB of Refined Oblivion Gas the gun's internal tank holds.")
            .defineInRange("gatewayGun.gasCapacityMb", 40_000, 1, Integer.MAX_VALUE);
    /**
     * At this limit, filling the default 2,000,000,000 FE store from empty takes 20 insert calls.
     */
    public static final ModConfigSpec.IntValue GATEWAY_MAX_RECEIVE = B
            .comment("Max FE the gun accepts per insert call.")
            .defineInRange("gatewayGun.maxReceive", 100_000_000, 1, Integer.MAX_VALUE);

    /**
     * This must stay after every define call, because options declared after build() would not be
     * part of SPEC.
     */
    public static final ModConfigSpec SPEC = B.build();
}
