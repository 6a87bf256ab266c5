/*
 * Registers two backpack blocks and items in the "draroza" namespace that reuse Sophisticated
 * Backpacks' block, item, block entity type and capability logic. init must be given the mod event
 * bus before the registry events fire, because it attaches both deferred registers and every
 * listener. The block entity listener adds the two blocks to SB's backpack block entity type. The
 * capability listener exposes item, fluid and energy handlers built from each stack's
 * BackpackWrapper. Common setup hands Accessories registration to BackpackWornCompat only when
 * that mod is loaded, and client wiring is delegated only on the physical client.
 */
package com.draroza.backpack;

import com.draroza.arsenal.Config;

import java.util.function.Consumer;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModList;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.event.BlockEntityTypeAddBlocksEvent;
import net.neoforged.neoforge.items.wrapper.EmptyItemHandler;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.p3pp3rf1y.sophisticatedbackpacks.backpack.BackpackBlock;
import net.p3pp3rf1y.sophisticatedbackpacks.backpack.BackpackItem;
import net.p3pp3rf1y.sophisticatedbackpacks.backpack.wrapper.BackpackWrapper;
import net.p3pp3rf1y.sophisticatedbackpacks.init.ModBlocks;

/**
 * Sophisticated Backpacks integration for Mekanism Nebula: adds the Nebular and Oblivion
 * backpacks, which reuse Sophisticated Backpacks's block entity, rendering and capabilities.
 */
public final class BackpackCompat {

  public static final String SB_MODID = "sophisticatedbackpacks";

  private BackpackCompat() {}

  // Own registries: the blocks/items live in our namespace.
  public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks("draroza");
  /**
   * Both registers use the same namespace and ids, so each item id matches its block id, such as
   * nebular_backpack.
   */
  public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("draroza");

  public static final DeferredBlock<BackpackBlock> NEBULAR_BACKPACK_BLOCK =
      BLOCKS.register("nebular_backpack", () -> new BackpackBlock(1200.0F));
  public static final DeferredBlock<BackpackBlock> OBLIVION_BACKPACK_BLOCK =
      BLOCKS.register("oblivion_backpack", () -> new BackpackBlock(3_600_000.0F));

  /**
   * Slot and upgrade counts are passed as suppliers that call Config each time they are asked, so
   * the values are not read when the item is constructed.
   */
  public static final DeferredItem<BackpackItem> NEBULAR_BACKPACK = ITEMS.register("nebular_backpack", () ->
      new BackpackItem(() -> Config.NEBULAR_BACKPACK_SLOTS.get(), () -> Config.NEBULAR_BACKPACK_UPGRADES.get(),
          NEBULAR_BACKPACK_BLOCK,
          p -> p.fireResistant().rarity(Rarity.EPIC)));
  public static final DeferredItem<BackpackItem> OBLIVION_BACKPACK = ITEMS.register("oblivion_backpack", () ->
      new BackpackItem(() -> Config.OBLIVION_BACKPACK_SLOTS.get(), () -> Config.OBLIVION_BACKPACK_UPGRADES.get(),
          OBLIVION_BACKPACK_BLOCK,
          p -> p.fireResistant().rarity(Rarity.EPIC)));

  /** Registers our backpack registries and the SB-only integration listeners. */
  public static void init(IEventBus modBus) {
    BLOCKS.register(modBus);
    ITEMS.register(modBus);
    modBus.addListener(BackpackCompat::addBlocksToBackpackBlockEntity);
    modBus.addListener(BackpackCompat::registerCapabilities);
    modBus.addListener(BackpackCompat::commonSetup);
    // This check keeps BackpackCompatClient and its client-only imports from being loaded on a
    // dedicated server.
    if (FMLEnvironment.dist == Dist.CLIENT) {
      BackpackCompatClient.init(modBus);
    }
  }

  private static void addBlocksToBackpackBlockEntity(BlockEntityTypeAddBlocksEvent event) {
    // This adds both blocks as valid blocks for SB's backpack block entity type, so the client
    // tint code can find a BackpackBlockEntity at their positions.
    event.modify(ModBlocks.BACKPACK_TILE_TYPE.get(), NEBULAR_BACKPACK_BLOCK.get(), OBLIVION_BACKPACK_BLOCK.get());
  }

  private static void registerCapabilities(RegisterCapabilitiesEvent event) {
    // One array serves all three registrations, so each capability covers both items.
    Item[] items = {NEBULAR_BACKPACK.get(), OBLIVION_BACKPACK.get()};
    event.registerItem(Capabilities.ItemHandler.ITEM, (stack, ctx) -> {
      var wrapper = BackpackWrapper.fromStack(stack);
      // A stack whose wrapper has an empty contents UUID gets the shared EmptyItemHandler instead
      // of the wrapper's input/output inventory.
      return wrapper.getContentsUuid().isEmpty()
          ? EmptyItemHandler.INSTANCE
          : wrapper.getInventoryForInputOutput();
    }, items);
    // The fluid handler is null when SB's server config value is FALSE, or when the wrapper's
    // Optional is empty. A null config value fails the equals check and counts as enabled.
    event.registerItem(Capabilities.FluidHandler.ITEM, (stack, ctx) ->
        Boolean.FALSE.equals(net.p3pp3rf1y.sophisticatedbackpacks.Config.SERVER.itemFluidHandlerEnabled.get())
            ? null : BackpackWrapper.fromStack(stack).getItemFluidHandler().orElse(null), items);
    // Energy has no config switch and is null only when the wrapper offers no energy storage.
    event.registerItem(Capabilities.EnergyStorage.ITEM, (stack, ctx) ->
        BackpackWrapper.fromStack(stack).getEnergyStorage().orElse(null), items);
  }

  private static void commonSetup(FMLCommonSetupEvent event) {
    if (ModList.get().isLoaded("accessories")) {
      // enqueueWork defers the reflective registration to the main thread after parallel setup.
      event.enqueueWork(BackpackWornCompat::registerAccessories);
    }
  }

  /** Adds the two backpack items to a creative tab. */
  public static void addToTab(Consumer<Item> out) {
    // Items are added in this order, Nebular before Oblivion.
    out.accept(NEBULAR_BACKPACK.get());
    out.accept(OBLIVION_BACKPACK.get());
  }
}
