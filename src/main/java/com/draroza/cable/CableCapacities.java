package com.draroza.cable;

import com.draroza.NebulaConfig;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import net.neoforged.fml.ModList;

/**
 * Resolves every Nebula / Creative capacity from one Supernova base.
 *
 * <ul>
 *   <li><b>Cables:</b> base = Mekanism: Sun's {@code supernovaUniversalCableCapacity} when
 *       {@code FOLLOW_MEKANISM_SUN} is set and it can be read, otherwise local {@code SUPERNOVA_CABLE_CAPACITY};
 *       Nebula = base × mult, Creative = Nebula × mult.</li>
 *   <li><b>Pipes / tubes:</b> base = local Supernova pipe/tube capacity; Nebula = base × mult,
 *       Creative = Nebula × mult.</li>
 *   <li><b>Pull speed:</b> either follows the capacity or uses its own Supernova pull value scaled the same way.</li>
 *   <li><b>Conductors:</b> Nebula inverse-conduction = Supernova divided by {@code
 *       NEBULA_CONDUCTION_DIVISOR}, clamped to a floor; Creative divides the unclamped Nebula value again and
 *       reclamps. Insulation is Supernova × multiplier.</li>
 * </ul>
 */
public final class CableCapacities {
    private CableCapacities() {
    }

    // ---- Cables ----
    public static long nebulaCable() {
        // Example: base 1,000,000 × Nebula 8 = 8,000,000; × Creative 8 = 64,000,000.
        return saturatingMultiply(supernova(), NebulaConfig.NEBULA_CABLE_MULTIPLIER.get());
    }

    public static long creativeCable() {
        return saturatingMultiply(nebulaCable(), NebulaConfig.CREATIVE_CABLE_MULTIPLIER.get());
    }

    // ---- Chemical tubes ----
    public static long nebulaTube() {
        // max(1, …) keeps a zero or negative configured base from producing a capacity below 1.
        return saturatingMultiply(Math.max(1, NebulaConfig.SUPERNOVA_TUBE_CAPACITY.get()), NebulaConfig.NEBULA_TUBE_MULTIPLIER.get());
    }

    public static long creativeTube() {
        return saturatingMultiply(nebulaTube(), NebulaConfig.CREATIVE_TUBE_MULTIPLIER.get());
    }

    public static long nebulaTubePull() {
        // When set, pull equals the tier's capacity, and the separate pull value is ignored.
        if (NebulaConfig.PULL_EQUALS_CAPACITY.get()) {
            return nebulaTube();
        }
        return saturatingMultiply(Math.max(1, NebulaConfig.SUPERNOVA_TUBE_PULL.get()), NebulaConfig.NEBULA_TUBE_MULTIPLIER.get());
    }

    public static long creativeTubePull() {
        if (NebulaConfig.PULL_EQUALS_CAPACITY.get()) {
            return creativeTube();
        }
        // Creative scales the Nebula pull, so the multipliers compound: pull × Nebula × Creative.
        return saturatingMultiply(nebulaTubePull(), NebulaConfig.CREATIVE_TUBE_MULTIPLIER.get());
    }

    // ---- Mechanical pipes (int-backed) ----
    public static long nebulaPipe() {
        // The long product may saturate first; only then is it capped at Integer.MAX_VALUE.
        return capInt(saturatingMultiply(Math.max(1, NebulaConfig.SUPERNOVA_PIPE_CAPACITY.get()), NebulaConfig.NEBULA_PIPE_MULTIPLIER.get()));
    }

    public static long creativePipe() {
        // Capped again: nebulaPipe is already within int, but the Creative multiplier can push it
        // past the limit.
        return capInt(saturatingMultiply(nebulaPipe(), NebulaConfig.CREATIVE_PIPE_MULTIPLIER.get()));
    }

    public static long nebulaPipePull() {
        if (NebulaConfig.PULL_EQUALS_CAPACITY.get()) {
            return nebulaPipe();
        }
        return capInt(saturatingMultiply(Math.max(1, NebulaConfig.SUPERNOVA_PIPE_PULL.get()), NebulaConfig.NEBULA_PIPE_MULTIPLIER.get()));
    }

    public static long creativePipePull() {
        if (NebulaConfig.PULL_EQUALS_CAPACITY.get()) {
            return creativePipe();
        }
        return capInt(saturatingMultiply(nebulaPipePull(), NebulaConfig.CREATIVE_PIPE_MULTIPLIER.get()));
    }

    // ---- Conductors ----
    /**
     * Inverse conduction coefficient: Supernova / divisor, floored by MinInverseConduction.
     */
    public static double nebulaConduction() {
        // Example: 10 / divisor 4 = 2.5; a floor of 1 leaves 2.5, while a floor of 3 gives 3.
        return Math.max(NebulaConfig.MIN_INVERSE_CONDUCTION.get(),
              NebulaConfig.SUPERNOVA_CONDUCTOR_CONDUCTION.get() / NebulaConfig.NEBULA_CONDUCTION_DIVISOR.get());
    }

    /**
     * Creative conductivity derived from Nebula (Nebula divisor, then Creative divisor, then
     * floored).
     */
    public static double creativeConduction() {
        // The floor is applied once, at the end, to the twice-divided value. Example: 10 / 4 / 5 =
        // 0.5, then raised to the floor if that is higher.
        double nebulaUnfloored = NebulaConfig.SUPERNOVA_CONDUCTOR_CONDUCTION.get() / NebulaConfig.NEBULA_CONDUCTION_DIVISOR.get();
        return Math.max(NebulaConfig.MIN_INVERSE_CONDUCTION.get(), nebulaUnfloored / NebulaConfig.CREATIVE_CONDUCTION_DIVISOR.get());
    }

    /**
     * Insulation: Supernova × multiplier.
     */
    public static double nebulaInsulation() {
        // No floor or clamp; the product is returned as is.
        return NebulaConfig.SUPERNOVA_CONDUCTOR_INSULATION.get() * NebulaConfig.NEBULA_INSULATION_MULTIPLIER.get();
    }

    public static double creativeInsulation() {
        return nebulaInsulation() * NebulaConfig.CREATIVE_INSULATION_MULTIPLIER.get();
    }

    /**
     * Heat capacity (energy to heat 1 K) shared by both tiers — the config value directly.
     */
    public static double conductorHeatCapacity() {
        return NebulaConfig.CONDUCTOR_HEAT_CAPACITY.get();
    }

    /**
     * Pipes are int-backed; clamp so a Long cap never truncates to a negative.
     */
    private static long capInt(long v) {
        // Example: 5,000,000,000 becomes 2,147,483,647.
        return Math.min(v, Integer.MAX_VALUE);
    }

    // ---- Induction cells & providers ----
    public static long nebulaCell() {
        // Cells and providers share the two induction multipliers.
        return saturatingMultiply(Math.max(1, NebulaConfig.SUPERNOVA_CELL_CAPACITY.get()), NebulaConfig.NEBULA_INDUCTION_MULTIPLIER.get());
    }

    public static long creativeCell() {
        return saturatingMultiply(nebulaCell(), NebulaConfig.CREATIVE_INDUCTION_MULTIPLIER.get());
    }

    public static long nebulaProvider() {
        return saturatingMultiply(Math.max(1, NebulaConfig.SUPERNOVA_PROVIDER_OUTPUT.get()), NebulaConfig.NEBULA_INDUCTION_MULTIPLIER.get());
    }

    public static long creativeProvider() {
        return saturatingMultiply(nebulaProvider(), NebulaConfig.CREATIVE_INDUCTION_MULTIPLIER.get());
    }

    // ---- Supernova cable base (read from Mekanism: Sun when installed and followed, else mod config) ----
    private static final long CACHE_NANOS = 5_000_000_000L; // re-read roughly every 5s
    /**
     * -1 means not read yet. readSupernova never returns below 1, so this sentinel cannot come
     * back.
     */
    private static volatile long cachedSupernova = -1;
    private static volatile long cachedAt;
    /**
     * Never reset, so once set, the other mod is not queried again for the rest of the run.
     */
    private static boolean sunLookupFailed;

    private static Object sunCapacityValue; // the config value holding Sun's cable capacity
    private static Method sunGetter; // its get() method

    /**
     * Base of the cable capacity scale, cached for {@code CACHE_NANOS}. If following Mekanism: Sun and it is loaded, uses Sun's own
     * {@code supernovaUniversalCableCapacity}; otherwise {@code SUPERNOVA_CABLE_CAPACITY}. Read via reflection to avoid a compile dependency; falls back to
     * the config value on any failure or when the mod is absent.
     */
    private static long supernova() {
        long now = System.nanoTime();
        long val = cachedSupernova;
        // val < 0 forces the first read. The elapsed time is compared as a difference, which stays
        // correct if nanoTime wraps.
        if (val < 0 || now - cachedAt > CACHE_NANOS) {
            val = readSupernova();
            cachedSupernova = val;
            cachedAt = now;
        }
        return val;
    }

    private static long readSupernova() {
        if (NebulaConfig.FOLLOW_MEKANISM_SUN.get()) {
            long sun = readFromSun();
            // Use Sun's capacity if available; fall back to the configured base otherwise.
            if (sun > 0) {
                return sun;
            }
        }
        return Math.max(1, NebulaConfig.SUPERNOVA_CABLE_CAPACITY.get());
    }

    /**
     * Reads MSConfig.TIER.supernovaUniversalCableCapacity.get() reflectively, caching the field+method handles. The result is returned as-is. Returns -1
     * (signalling fallback) if the mod is not loaded or any step fails. Only definitive "the mod changed/wasn't installed" errors latch; a transient failure
     * retries next refresh.
     */
    private static long readFromSun() {
        if (sunLookupFailed) {
            return -1;
        }
        try {
            if (sunGetter == null) {
                if (!ModList.get().isLoaded("mekanismsun")) {
                    // Not installed. Don't latch: a later refresh can try again.
                    return -1;
                }
                Class<?> msConfig = Class.forName("com.hamburger0abcde.mekanismsun.common.config.MSConfig");
                Field tierField = msConfig.getField("TIER");
                Object tier = tierField.get(null);
                Field capField = tier.getClass().getField("supernovaUniversalCableCapacity");
                sunCapacityValue = capField.get(tier);
                // sunGetter is assigned last, so a non-null sunGetter means every lookup step
                // succeeded.
                sunGetter = sunCapacityValue.getClass().getMethod("get");
            }
            // Invoked on every refresh, so a changed value is picked up within CACHE_NANOS. A
            // result of zero or less makes readSupernova fall back.
            return ((Number) sunGetter.invoke(sunCapacityValue)).longValue();
        } catch (ReflectiveOperationException | RuntimeException | LinkageError e) {
            // LinkageError: a binary-incompatible Sun version would otherwise propagate and break
            // scale resolution — fall back. Latch ONLY on a definitive "the mod changed" signal
            // (class/field/method/linkage); any other RuntimeException, or a throw from the getter
            // itself, falls back to the configured base this refresh and retries on the next one.
            sunLookupFailed = !(e instanceof InvocationTargetException)
                    && (e instanceof ReflectiveOperationException || e instanceof LinkageError);
            // Cleared so that a transient failure re-resolves the handles on the next refresh.
            sunGetter = null;
            return -1;
        }
    }

    /**
     * Saturating multiply. Prevents silent wrap-around if a multiplier is so high that the product exceeds
     * Long.MAX_VALUE — the result clamps at MAX instead of going negative. Non-positive inputs return max(1, a).
     */
    private static long saturatingMultiply(long a, long b) {
        // Example: a = 0 returns 1; a = 5 with b = -2 returns 5.
        if (a <= 0 || b <= 0) {
            return Math.max(1, a);
        }
        // Overflow is checked by division; b is positive here, so there is no division by zero.
        if (a > Long.MAX_VALUE / b) {
            return Long.MAX_VALUE;
        }
        return a * b;
    }
}
