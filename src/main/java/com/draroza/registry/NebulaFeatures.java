package com.draroza.registry;

import com.draroza.worldgen.NebulaOreFeature;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class NebulaFeatures {

    public static final DeferredRegister<Feature<?>> FEATURES = DeferredRegister.create(Registries.FEATURE, "draroza");

    /**
     * The feature type is registered as draroza:nebula_ore. That name is shared with the
     * ore block, but the two live in separate registries.
     */
    public static final Supplier<Feature<?>> NEBULA_ORE = FEATURES.register("nebula_ore", NebulaOreFeature::new);

    private NebulaFeatures() {}
}
