/*
 * Builds and caches two InductionProviderTier instances, one per accessor, each created on first
 * request from a CableCapacities output value. Both accessors are synchronized on the class, so
 * concurrent first calls still produce exactly one instance each. create allocates the tier
 * without running a constructor and writes only its baseOutput field.
 */
package com.draroza.induction;

import com.draroza.cable.CableCapacities;

import java.lang.reflect.Field;

import mekanism.common.tier.InductionProviderTier;

import sun.misc.Unsafe;

/** Lazily builds the boosted induction provider tiers. */
final class BoostedProviderTiers {

    /**
     * Null until the matching accessor first runs; only read or written inside the synchronized
     * accessors.
     */
    private static InductionProviderTier nebula;
    private static InductionProviderTier creative;

    private BoostedProviderTiers() {
    }

    static synchronized InductionProviderTier nebula() {
        if (nebula == null) {
            nebula = create(CableCapacities.nebulaProvider());
        }
        return nebula;
    }

    static synchronized InductionProviderTier creative() {
        if (creative == null) {
            creative = create(CableCapacities.creativeProvider());
        }
        return creative;
    }

    /** Allocates a tier instance without running a constructor and sets its base output directly. */
    @SuppressWarnings("deprecation")
    private static InductionProviderTier create(long output) {
        try {
            Field unsafeField = Unsafe.class.getDeclaredField("theUnsafe");
            unsafeField.setAccessible(true);
            Unsafe unsafe = (Unsafe) unsafeField.get(null);
            // No constructor runs, so every field except baseOutput keeps its default of zero or
            // null.
            InductionProviderTier tier = (InductionProviderTier) unsafe.allocateInstance(InductionProviderTier.class);
            Field baseOutput = InductionProviderTier.class.getDeclaredField("baseOutput");
            unsafe.putLong(tier, unsafe.objectFieldOffset(baseOutput), output);
            return tier;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Mekanism: Nebula could not create a boosted induction provider tier", e);
        }
    }
}
