/*
 * Declares the mod's whole common configuration as one ModConfigSpec, built once in the static
 * initializer. A single builder walks through the sections in order: each push opens a named
 * section, each define inside it returns a value handle kept in a public static final field, and
 * each pop closes the section. SPEC is built last, after every define, so it holds the complete
 * tree. Transmitter, conductor and induction settings come as a Supernova baseline plus per-tier
 * multipliers or divisors, chained baseline, then Nebula, then Creative. The last section holds
 * the coolant, waste and criticality switches for the Artificial Nebula.
 */
package com.draroza;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Common config for Mekanism: Nebula: ore generation, drops, transmitter tiers,
 * induction tiers and Artificial Nebula upkeep.
 *
 * The hierarchy used everywhere below:
 *   Nebula    = (Supernova baseline) x (nebula multiplier)
 *   Creative  = (Nebula value)       x (creative multiplier)
 */
public final class NebulaConfig {

    /**
     * Assigned only at the end of the static block, once every define call has run. The handles in
     * the fields below come from the same builder and belong to this spec.
     */
    public static final ModConfigSpec SPEC;

    // ---------------- Ore world generation ----------------
    public static final ModConfigSpec.BooleanValue ORE_ENABLED;
    /**
     * With the default 1.0 every chunk passes the roll. At 0.0 the guide formula in the
     * veinsPerChunk comment gives 0 x 3 x 0.85 x 4 = 0 ore per chunk.
     */
    public static final ModConfigSpec.DoubleValue ORE_CHANCE_PER_CHUNK;
    /**
     * The range allows 0, which by the same guide formula also gives no ore, even with
     * chancePerChunk at 1.0.
     */
    public static final ModConfigSpec.IntValue ORE_VEINS_PER_CHUNK;
    public static final ModConfigSpec.IntValue ORE_VEIN_SIZE;
    /**
     * minY and maxY are range-checked separately, each within -64..320, so their order relative to
     * each other is not checked here.
     */
    public static final ModConfigSpec.IntValue ORE_MIN_Y;
    public static final ModConfigSpec.IntValue ORE_MAX_Y;
    /**
     * Stored in the file by constant name, so renaming a YDistribution constant leaves existing
     * files with a value that matches no constant.
     */
    public static final ModConfigSpec.EnumValue<YDistribution> ORE_Y_DISTRIBUTION;

    // ---------------- Raw Nebula drops ----------------
    public static final ModConfigSpec.IntValue DROPS_MIN;
    /**
     * Like the Y pair, minDrops and maxDrops are each range-checked on their own (0..64). The
     * "Must be >= minDrops" rule in its text is not enforced by the spec.
     */
    public static final ModConfigSpec.IntValue DROPS_MAX;
    public static final ModConfigSpec.BooleanValue DROPS_FORTUNE;

    // ---------------- Energy cable (Supernova is optional) ----------------
    public static final ModConfigSpec.BooleanValue FOLLOW_MEKANISM_SUN;
    /**
     * Per its own text, this value is only the baseline when Mekanism: Sun is absent or
     * followMekanismSun is false. Example with defaults: 65,536,000 x 10 = 655,360,000 for Nebula,
     * then x 1,000,000,000 = 655,360,000,000,000,000 for Creative, still below the long maximum of
     * about 9.22 x 10^18.
     */
    public static final ModConfigSpec.LongValue SUPERNOVA_CABLE_CAPACITY;
    public static final ModConfigSpec.LongValue NEBULA_CABLE_MULTIPLIER;
    public static final ModConfigSpec.LongValue CREATIVE_CABLE_MULTIPLIER;

    // ---------------- Pull rate: tubes and pipes ----------------
    // true = pull as much per tick as the capacity allows.
    public static final ModConfigSpec.BooleanValue PULL_EQUALS_CAPACITY;

    // ---------------- Tubes ----------------
    public static final ModConfigSpec.LongValue SUPERNOVA_TUBE_CAPACITY;
    /**
     * Per the transfer section text, pull values only matter when pullEqualsCapacity is false.
     * Defaults: 4,096,000 x 10 = 40,960,000 for Nebula, then x 100 = 4,096,000,000 for Creative.
     */
    public static final ModConfigSpec.LongValue SUPERNOVA_TUBE_PULL;
    /**
     * The multiplier scales both capacity and pull. Capacity example: 16,384,000 x 10 =
     * 163,840,000 for Nebula, then x 100 = 16,384,000,000 for Creative.
     */
    public static final ModConfigSpec.LongValue NEBULA_TUBE_MULTIPLIER;
    public static final ModConfigSpec.LongValue CREATIVE_TUBE_MULTIPLIER;

    // ---------------- Pipes ----------------
    // Stored as long; the resulting pipe values are capped at 2,147,483,647 mB
    // because fluid amounts are 32-bit in Minecraft.
    public static final ModConfigSpec.LongValue SUPERNOVA_PIPE_CAPACITY;
    /**
     * Defaults: capacity 1,024,000 x 10 = 10,240,000, then x 100 = 1,024,000,000, below the
     * 2,147,483,647 mB cap. Pull 256,000 becomes 2,560,000, then 256,000,000.
     */
    public static final ModConfigSpec.LongValue SUPERNOVA_PIPE_PULL;
    public static final ModConfigSpec.LongValue NEBULA_PIPE_MULTIPLIER;
    /**
     * With the other pipe defaults, a creative multiplier of 209 gives 2,140,160,000, still under
     * the cap. At 210 the result would be 2,150,400,000, so it hits the 2,147,483,647 mB cap.
     */
    public static final ModConfigSpec.LongValue CREATIVE_PIPE_MULTIPLIER;

    // ---------------- Conductors ----------------
    public static final ModConfigSpec.DoubleValue SUPERNOVA_CONDUCTOR_CONDUCTION;
    public static final ModConfigSpec.DoubleValue SUPERNOVA_CONDUCTOR_INSULATION;
    /**
     * Shared by the Nebula and Creative conductors; there is no separate value per tier.
     */
    public static final ModConfigSpec.DoubleValue CONDUCTOR_HEAT_CAPACITY;
    /**
     * The floor is applied after each division, so the Creative result can never drop below it
     * even with a very large Creative divisor.
     */
    public static final ModConfigSpec.DoubleValue MIN_INVERSE_CONDUCTION;
    /**
     * The range starts at 1, so a divisor can only keep or lower the inverse conduction and never
     * divides by zero. The Creative divisor below uses the same range.
     */
    public static final ModConfigSpec.DoubleValue NEBULA_CONDUCTION_DIVISOR;
    public static final ModConfigSpec.DoubleValue CREATIVE_CONDUCTION_DIVISOR;
    /**
     * Defaults: 400,000 x 10 = 4,000,000 for Nebula insulation, then x 100 = 400,000,000 for
     * Creative.
     */
    public static final ModConfigSpec.DoubleValue NEBULA_INSULATION_MULTIPLIER;
    public static final ModConfigSpec.DoubleValue CREATIVE_INSULATION_MULTIPLIER;

    // ---------------- Induction ----------------
    public static final ModConfigSpec.LongValue SUPERNOVA_CELL_CAPACITY;
    /**
     * Defaults: 2,097,152,000 J/t x 10 = 20,971,520,000 for Nebula, then x 100 = 2,097,152,000,000
     * for Creative.
     */
    public static final ModConfigSpec.LongValue SUPERNOVA_PROVIDER_OUTPUT;
    public static final ModConfigSpec.LongValue NEBULA_INDUCTION_MULTIPLIER;
    public static final ModConfigSpec.LongValue CREATIVE_INDUCTION_MULTIPLIER;

    // ---------------- Artificial Nebula upkeep ----------------
    // true = the Nebula burns water as coolant; without enough water it keeps
    // burning but overheats.
    public static final ModConfigSpec.BooleanValue NEBULA_REQUIRE_COOLANT;

    /**
     * The range is 1..1000, so the ratio can never be zero. Turning requireCoolant off is the only
     * way to run without water.
     */
    public static final ModConfigSpec.IntValue NEBULA_COOLANT_PER_MB;
    /**
     * 0.0 is allowed and means no Nebula Gas is made. At the default 2.0 and the 100 mB/t maximum
     * burn, that is 200 mB of gas per tick.
     */
    public static final ModConfigSpec.DoubleValue NEBULA_WASTE_PER_MB;
    // When the waste tank is full: if true the Nebula shuts down (burn rate is
    // forced to 0) instead of voiding the overflowing gas.
    // The gas is vented through an OUTPUT port, then a burn rate is set
    // again to restart it.
    public static final ModConfigSpec.BooleanValue NEBULA_WASTE_BLOCKS_BURN;

    // Criticality: burning without enough coolant heats the Nebula up. At 100%
    // it goes critical and explodes.
    public static final ModConfigSpec.BooleanValue NEBULA_CAN_GO_CRITICAL;
    // Seconds of burning with NO coolant at all before it goes critical.
    public static final ModConfigSpec.IntValue NEBULA_SECONDS_TO_CRITICAL;
    // Explosion power. TNT is 4, so the default 30 is about 7.5x TNT.
    public static final ModConfigSpec.DoubleValue NEBULA_CRITICAL_POWER;
    /**
     * Only decides whether the explosion breaks blocks; whether it happens at all is up to
     * NEBULA_CAN_GO_CRITICAL.
     */
    public static final ModConfigSpec.BooleanValue NEBULA_CRITICAL_BREAKS_BLOCKS;

    /**
     * Chooses how vein start heights are spread between ORE_MIN_Y and ORE_MAX_Y.
     */
    public enum YDistribution {
        /** Most ore low (at minY), fewer higher up. Vanilla diamond behaviour. */
        DIAMOND,
        /** Equal chance at every Y level between minY and maxY. */
        UNIFORM
    }

    static {
        // One builder for the whole spec. Sections nest by push and close by pop, so a missing pop
        // would file every later key under the wrong section.
        ModConfigSpec.Builder b = new ModConfigSpec.Builder();

        // Each key's full path is section plus key, here "ore.enabled", "ore.chancePerChunk", and
        // so on.
        b.comment("Nebula ore world generation (applies to newly generated chunks only)").push("ore");
        ORE_ENABLED = b.comment("Set to false to stop Nebula ore from generating.")
                .define("enabled", true);
        ORE_CHANCE_PER_CHUNK = b.comment("Chance (0.0 - 1.0) that a chunk gets any Nebula ore at all. Lower = rarer.")
                .defineInRange("chancePerChunk", 1.0, 0.0, 1.0);
        ORE_VEINS_PER_CHUNK = b.comment(
                        "Vein attempts in a chunk that passes the chance roll. Higher = more ore.",
                        "Defaults (1.0 chance, 3 veins, size 4) give roughly 10 ore blocks per chunk, about half of vanilla diamonds.",
                        "Rough guide: ore per chunk = chancePerChunk x veinsPerChunk x about 0.85 x veinSize.")
                .defineInRange("veinsPerChunk", 3, 0, 64);
        ORE_VEIN_SIZE = b.comment("Maximum blocks per vein (veins are usually a little smaller than this).")
                .defineInRange("veinSize", 4, 1, 64);
        ORE_MIN_Y = b.comment("Lowest Y level veins can start at. Default -64 = diamond level (bottom of the world).")
                .defineInRange("minY", -64, -64, 320);
        ORE_MAX_Y = b.comment("Highest Y level veins can start at. Default 16 = same as vanilla diamonds.")
                .defineInRange("maxY", 16, -64, 320);
        ORE_Y_DISTRIBUTION = b.comment(
                        "DIAMOND = most ore at minY and fewer higher up (exactly like vanilla diamonds with the default Y range).",
                        "UNIFORM = equal chance at every Y level between minY and maxY.")
                .defineEnum("yDistribution", YDistribution.DIAMOND);
        b.pop();

        b.comment("What Nebula ore drops when mined (Silk Touch always drops the ore block itself)").push("drops");
        DROPS_MIN = b.comment("Minimum Raw Nebula dropped per ore block (before Fortune). 0 = can drop nothing.")
                .defineInRange("minDrops", 1, 0, 64);
        DROPS_MAX = b.comment("Maximum Raw Nebula dropped per ore block (before Fortune). Must be >= minDrops.")
                .defineInRange("maxDrops", 1, 0, 64);
        DROPS_FORTUNE = b.comment(
                        "If true, Fortune multiplies the drop like it does for vanilla ores. The total is capped at 64.")
                .define("fortuneApplies", true);
        b.pop();

        // "supernovaCapacity" and "multiplier" appear again in later sections. They stay distinct
        // only because each sits under its own pushed section, e.g. nebula_cable.multiplier versus
        // creative_cable.multiplier.
        b.comment("Nebula Cable = multiplier x Supernova Universal Cable capacity (Mekanism: Sun is NOT required)")
                .push("nebula_cable");
        FOLLOW_MEKANISM_SUN = b.comment(
                        "If Mekanism: Sun is installed, read the Supernova cable capacity from its config instead of using supernovaCapacity below.")
                .define("followMekanismSun", true);
        // A minimum of 1 keeps every baseline positive, but the ranges do not keep products inside
        // a long. The top multiplier of 1,000,000,000,000 times any baseline above about 9,223,372
        // already passes Long.MAX_VALUE.
        SUPERNOVA_CABLE_CAPACITY = b.comment(
                        "Supernova Universal Cable capacity used as the baseline when Mekanism: Sun is missing (or followMekanismSun is false).",
                        "Default 65,536,000 = Mekanism: Sun's own default.")
                .defineInRange("supernovaCapacity", 65_536_000L, 1L, Long.MAX_VALUE);
        // Multiplier ranges stop at 1,000,000,000,000. Chained Nebula and Creative multipliers can
        // therefore reach 10^24 even with a baseline of 1.
        NEBULA_CABLE_MULTIPLIER = b.comment(
                        "Nebula Cable capacity = this number x the Supernova cable capacity. Default 10 (10x better than Supernova).")
                .defineInRange("multiplier", 10L, 1L, 1_000_000_000_000L);
        b.pop();

        b.comment("Creative Cable = multiplier x Nebula Cable capacity").push("creative_cable");
        CREATIVE_CABLE_MULTIPLIER = b.comment(
                        "Creative Cable capacity = this number x the Nebula Cable capacity. Default 1,000,000,000 (1 billion x better).",
                        "The result is capped at Java's long maximum (about 9.2 quintillion), which is Mekanism's own limit.")
                .defineInRange("multiplier", 1_000_000_000L, 1L, 1_000_000_000_000L);
        b.pop();

        // A section of its own, so the single pullEqualsCapacity switch covers tubes and pipes of
        // both tiers together.
        b.comment("Pull rate of Nebula/Creative tubes and pipes").push("transfer");
        PULL_EQUALS_CAPACITY = b.comment(
                        "If true (default), tubes and pipes pull as much per tick as their capacity allows, limited only by free space in the network.",
                        "If false, the supernovaPull x multiplier values in the tube / pipe sections are used instead.")
                .define("pullEqualsCapacity", true);
        b.pop();

        b.comment("Nebula Tube (pressurized tube) = multiplier x Supernova tube capacity").push("nebula_tube");
        SUPERNOVA_TUBE_CAPACITY = b.comment(
                        "Supernova pressurized tube capacity used as the baseline (Mekanism: Sun is not read for tubes).",
                        "Mekanism's own Ultimate tube is 1,024,000. Change this if your Supernova tube uses a different value.")
                .defineInRange("supernovaCapacity", 16_384_000L, 1L, Long.MAX_VALUE);
        SUPERNOVA_TUBE_PULL = b.comment(
                        "Supernova pressurized tube pull rate (mB per tick, per pull side) used as the baseline.",
                        "Mekanism's own Ultimate tube is 256,000. Edit to match your Supernova tube.")
                .defineInRange("supernovaPull", 4_096_000L, 1L, Long.MAX_VALUE);
        NEBULA_TUBE_MULTIPLIER = b.comment("Nebula Tube capacity AND pull rate = this number x the Supernova tube value. Default 10.")
                .defineInRange("multiplier", 10L, 1L, 1_000_000_000_000L);
        b.pop();

        b.comment("Creative Tube (pressurized tube) = multiplier x Nebula Tube capacity").push("creative_tube");
        CREATIVE_TUBE_MULTIPLIER = b.comment(
                        "Creative Tube capacity AND pull rate = this number x the Nebula Tube value. Default 100.",
                        "The result is capped at Java's long maximum, which is Mekanism's own limit.")
                .defineInRange("multiplier", 100L, 1L, 1_000_000_000_000L);
        b.pop();

        b.comment(
                        "Nebula Mechanical Pipe = multiplier x Supernova pipe capacity AND pull rate",
                        "Fluid amounts are 32-bit in Minecraft, so every pipe value is capped at 2,147,483,647 mB.")
                .push("nebula_pipe");
        SUPERNOVA_PIPE_CAPACITY = b.comment(
                        "Supernova mechanical pipe capacity (mB) used as the baseline. Default 1,024,000 = Mekanism: Sun's own default.")
                .defineInRange("supernovaCapacity", 1_024_000L, 1L, Long.MAX_VALUE);
        SUPERNOVA_PIPE_PULL = b.comment(
                        "Supernova mechanical pipe pull rate (mB per tick, per pull side) used as the baseline. Default 256,000 = Mekanism: Sun's default.")
                .defineInRange("supernovaPull", 256_000L, 1L, Long.MAX_VALUE);
        NEBULA_PIPE_MULTIPLIER = b.comment("Nebula Pipe capacity AND pull rate = this number x the Supernova pipe value. Default 10.")
                .defineInRange("multiplier", 10L, 1L, 1_000_000_000_000L);
        b.pop();

        b.comment("Creative Mechanical Pipe = multiplier x Nebula Pipe capacity AND pull rate").push("creative_pipe");
        CREATIVE_PIPE_MULTIPLIER = b.comment(
                        "Creative Pipe capacity AND pull rate = this number x the Nebula Pipe value. Default 100.",
                        "Capped at 2,147,483,647 mB (Minecraft's fluid amount limit).")
                .defineInRange("multiplier", 100L, 1L, 1_000_000_000_000L);
        b.pop();

        b.comment(
                        "Nebula Thermodynamic Conductor. Mekanism's heat model: heat moves by (temperature difference) / (sum of both inverse conduction values),",
                        "so a LOWER inverse conduction = faster heat transfer, and a HIGHER insulation = less heat lost to the environment.")
                .push("nebula_conductor");
        // A minimum of 1.0 keeps the baseline at or above the default floor of
        // minInverseConduction.
        SUPERNOVA_CONDUCTOR_CONDUCTION = b.comment(
                        "Supernova conductor inverse conduction used as the baseline. Default 10 = Mekanism: Sun's own default.")
                .defineInRange("supernovaConduction", 10.0, 1.0, 1_000_000.0);
        SUPERNOVA_CONDUCTOR_INSULATION = b.comment(
                        "Supernova conductor insulation used as the baseline. Default 400,000 = Mekanism: Sun's own default.")
                .defineInRange("supernovaInsulation", 400_000.0, 1.0, 1_000_000_000_000_000.0);
        // The range starts at 0.001, so the heat capacity is always positive.
        CONDUCTOR_HEAT_CAPACITY = b.comment(
                        "Heat capacity of Nebula and Creative conductors. Default 1 = Mekanism: Sun's default (every Mekanism tier uses 1).")
                .defineInRange("heatCapacity", 1.0, 0.001, 1_000_000_000.0);
        MIN_INVERSE_CONDUCTION = b.comment(
                        "Floor for the inverse conduction value. Default 1 = the same floor Mekanism: Sun uses.",
                        "Going below 1 can make neighbouring conductors swap temperatures every tick (unstable), so change with care.")
                .defineInRange("minInverseConduction", 1.0, 0.01, 1_000_000.0);
        // With the defaults, Nebula lands on 2 and Creative on 2 / 2 = 1, which is exactly the
        // floor. Any larger Creative divisor changes nothing unless minInverseConduction is
        // lowered too.
        NEBULA_CONDUCTION_DIVISOR = b.comment(
                        "Nebula inverse conduction = Supernova conduction / this number (then floored). Default 5 -> 10 / 5 = 2.")
                .defineInRange("conductionDivisor", 5.0, 1.0, 1_000_000.0);
        NEBULA_INSULATION_MULTIPLIER = b.comment(
                        "Nebula insulation = this number x the Supernova insulation. Default 10.")
                .defineInRange("insulationMultiplier", 10.0, 1.0, 1_000_000_000_000.0);
        b.pop();

        b.comment("Creative Thermodynamic Conductor = built on top of the Nebula Conductor").push("creative_conductor");
        CREATIVE_CONDUCTION_DIVISOR = b.comment(
                        "Creative inverse conduction = Nebula inverse conduction / this number (then floored). Default 2 -> 2 / 2 = 1 (the floor).")
                .defineInRange("conductionDivisor", 2.0, 1.0, 1_000_000.0);
        CREATIVE_INSULATION_MULTIPLIER = b.comment(
                        "Creative insulation = this number x the Nebula insulation. Default 100.")
                .defineInRange("insulationMultiplier", 100.0, 1.0, 1_000_000_000_000.0);
        b.pop();

        b.comment(
                        "Induction Matrix cells and providers. Nebula = multiplier x Supernova baseline, Creative = multiplier x Nebula.",
                        "Cell values are max stored energy (J); provider values are transfer per tick (J/t). Restart the game after changing.")
                .push("induction");
        // Uses its own key and does not follow followMekanismSun, which only covers the cable
        // baseline.
        SUPERNOVA_CELL_CAPACITY = b.comment(
                        "Supernova induction cell capacity used as the baseline (Mekanism: Sun's value is not read).",
                        "Mekanism's own Ultimate cell is 4,000,000,000,000. Edit to match your Supernova cell.")
                .defineInRange("supernovaCellCapacity", 64_000_000_000_000L, 1L, Long.MAX_VALUE);
        SUPERNOVA_PROVIDER_OUTPUT = b.comment(
                        "Supernova induction provider output used as the baseline.",
                        "Mekanism's own Ultimate provider is 131,072,000. Edit to match your Supernova provider.")
                .defineInRange("supernovaProviderOutput", 2_097_152_000L, 1L, Long.MAX_VALUE);
        NEBULA_INDUCTION_MULTIPLIER = b.comment(
                        "Nebula cell/provider = this number x the Supernova baseline. Default 10.")
                .defineInRange("nebulaMultiplier", 10L, 1L, 1_000_000_000_000L);
        // One multiplier serves both cells and providers in each tier, so the two cannot be scaled
        // independently.
        CREATIVE_INDUCTION_MULTIPLIER = b.comment(
                        "Creative cell/provider = this number x the Nebula value. Default 100. Results are capped at Java's long maximum.")
                .defineInRange("creativeMultiplier", 100L, 1L, 1_000_000_000_000L);
        b.pop();

        b.comment("Artificial Nebula upkeep. Make it easier or harder to keep running.").push("artificial_nebula");
        NEBULA_REQUIRE_COOLANT = b.comment(
                        "true (default) = the Nebula burns water as coolant. Without enough water it keeps burning but OVERHEATS (see canGoCritical).",
                        "Pipe water into an INPUT port.")
                .define("requireCoolant", true);
        NEBULA_COOLANT_PER_MB = b.comment(
                        "mB of water burned for every 1 mB of helium. Default 2. (At the max burn rate of 100 mB/t that is 200 mB of water per tick.)")
                .defineInRange("coolantPerMb", 2, 1, 1000);
        NEBULA_WASTE_PER_MB = b.comment(
                        "mB of Nebula Gas made per 1 mB of helium burned. Default 2.0 (the original mod made 0.5).")
                .defineInRange("wastePerMb", 2.0D, 0.0D, 100.0D);
        // The key is "fullWasteStopsBurn", not the field name, and it is that key that appears in
        // the file.
        NEBULA_WASTE_BLOCKS_BURN = b.comment(
                        "true (default) = when the Nebula Gas tank is full the Nebula SHUTS DOWN (burn rate drops to 0).",
                        "Vent the gas through an OUTPUT port, then set a burn rate again to restart it.",
                        "false = the old behaviour: overflow is voided and the burn never stops.")
                .define("fullWasteStopsBurn", true);
        NEBULA_CAN_GO_CRITICAL = b.comment(
                        "true (default) = burning without enough water coolant builds up instability. At 100% the Nebula goes critical and explodes.",
                        "Instability falls back down while it is cooled, stopped or idle. false = it can never explode.")
                .define("canGoCritical", true);
        // Per its text, cooling runs at half the heating rate. With the default 30 and no coolant
        // at all, a full climb to 100% therefore takes about 60 seconds to fall back to zero.
        NEBULA_SECONDS_TO_CRITICAL = b.comment(
                        "Seconds of burning with NO coolant at all before it goes critical. Default 30.",
                        "Partial coolant heats it more slowly. It cools down half as fast as it heats up.")
                .defineInRange("secondsToCritical", 30, 1, 3600);
        NEBULA_CRITICAL_POWER = b.comment(
                        "Explosion power when it goes critical. TNT = 4. Default 30.")
                .defineInRange("criticalPower", 30.0D, 1.0D, 200.0D);
        NEBULA_CRITICAL_BREAKS_BLOCKS = b.comment(
                        "true (default) = the critical explosion destroys blocks. false = it only hurts entities.")
                .define("criticalBreaksBlocks", true);
        b.pop();

        // Built only after the last pop, so the whole tree is inside SPEC. A define placed after
        // this line would not be part of it.
        SPEC = b.build();
    }

    /**
     * Private and empty: the class only holds static config state and is never instantiated.
     */
    private NebulaConfig() {
    }
}
