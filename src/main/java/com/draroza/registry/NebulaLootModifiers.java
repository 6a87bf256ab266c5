/*
 * Registers the codecs through which loot modifier JSON files name these two modifier types by id.
 */
package com.draroza.registry;

import com.draroza.loot.NebulaDropsModifier;
import com.draroza.loot.OblivionTemplateModifier;
import com.mojang.serialization.MapCodec;

import java.util.function.Supplier;

import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

/**
 * Global Loot Modifier codecs.
 */
public final class NebulaLootModifiers {

    public static final DeferredRegister<MapCodec<? extends IGlobalLootModifier>> LOOT_MODIFIERS =
            DeferredRegister.create(NeoForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS, "draroza");

    /**
     * JSON refers to this modifier as draroza:nebula_ore_drops, the registered string, not the
     * field name; the supplier returns NebulaDropsModifier.CODEC when the registry fires.
     */
    public static final Supplier<MapCodec<? extends IGlobalLootModifier>> NEBULA_DROPS =
            LOOT_MODIFIERS.register("nebula_ore_drops", () -> NebulaDropsModifier.CODEC);

    public static final Supplier<MapCodec<? extends IGlobalLootModifier>> OBLIVION_TEMPLATE =
            LOOT_MODIFIERS.register("oblivion_template", () -> OblivionTemplateModifier.CODEC);

    private NebulaLootModifiers() {}
}
