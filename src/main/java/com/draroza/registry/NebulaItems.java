/*
 * Registers three plain items under the draroza namespace, each an Item with default properties.
 */
package com.draroza.registry;

import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Deferred register for the basic Nebula material items.
 */
public final class NebulaItems {

    /**
     * DeferredRegister.Items adds item helpers such as registerSimpleItem on top of an ordinary
     * deferred register.
     */
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("draroza");

    // ---- Raw Nebula processing chain ----
    public static final DeferredItem<Item> RAW_NEBULA = ITEMS.registerSimpleItem("raw_nebula");
    public static final DeferredItem<Item> CRUSHED_RAW_NEBULA = ITEMS.registerSimpleItem("crushed_raw_nebula");
    public static final DeferredItem<Item> NEBULA_INGOT = ITEMS.registerSimpleItem("nebula_ingot");

    private NebulaItems() {}
}
