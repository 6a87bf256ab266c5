/*
 * Registers client-side hooks for the two backpacks on the mod event bus: a lazily built SB item
 * renderer, two-layer tint handlers for the item and block forms, and worn renderers for Curios
 * and Accessories when each of those mods is loaded. BackpackCompat.init calls init only on the
 * physical client. Both tint handlers read colours from SB's BackpackWrapper, taken from the stack
 * for items or from the placed block entity for blocks.
 */
package com.draroza.backpack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.color.block.BlockColor;
import net.minecraft.client.color.item.ItemColor;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModList;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;
import net.neoforged.neoforge.common.util.Lazy;
import net.p3pp3rf1y.sophisticatedbackpacks.backpack.BackpackBlockEntity;
import net.p3pp3rf1y.sophisticatedbackpacks.backpack.BackpackItem;
import net.p3pp3rf1y.sophisticatedbackpacks.backpack.wrapper.BackpackWrapper;
import net.p3pp3rf1y.sophisticatedbackpacks.client.render.BackpackItemStackRenderer;

/**
 * Client-only wiring for the backpack items, kept in its own class so the server never loads
 * client classes. Only reached when running on the physical client (see
 * {@link BackpackCompat#init(net.neoforged.bus.api.IEventBus)}).
 */
final class BackpackCompatClient {

  private BackpackCompatClient() {}

  static void init(IEventBus modBus) {
    modBus.addListener(BackpackCompatClient::itemColors);
    modBus.addListener(BackpackCompatClient::blockColors);
    modBus.addListener(BackpackCompatClient::clientExtensions);
    modBus.addListener(BackpackCompatClient::clientSetup);
  }

  private static void clientExtensions(RegisterClientExtensionsEvent event) {
    event.registerItem(new IClientItemExtensions() {
      // Lazy builds one BackpackItemStackRenderer on the first getCustomRenderer call and returns
      // that same instance for both items afterwards.
      private final Lazy<BlockEntityWithoutLevelRenderer> ister =
          Lazy.of(() -> new BackpackItemStackRenderer(
              Minecraft.getInstance().getBlockEntityRenderDispatcher(),
              Minecraft.getInstance().getEntityModels()));

      @Override
      public BlockEntityWithoutLevelRenderer getCustomRenderer() {
        return ister.get();
      }
    }, BackpackCompat.NEBULAR_BACKPACK.get(), BackpackCompat.OBLIVION_BACKPACK.get());
  }

  private static void clientSetup(FMLClientSetupEvent event) {
    // The two mods are checked independently, so when both Curios and Accessories are loaded, both
    // sets of renderers are registered.
    event.enqueueWork(() -> {
      if (ModList.get().isLoaded("curios")) {
        BackpackWornCompat.registerCuriosRenderers();
      }
      if (ModList.get().isLoaded("accessories")) {
        BackpackWornCompat.registerAccessoriesRenderers();
      }
    });
  }

  /**
   * Tints the backpack item's two layers (main + accent) by its colours.
   */
  private static void itemColors(RegisterColorHandlersEvent.Item event) {
    ItemColor color = (stack, tint) -> {
      // Tint indices above 1 and stacks whose item is not a BackpackItem get -1 (white), which
      // leaves that layer's texture colours unchanged.
      if (tint > 1 || !(stack.getItem() instanceof BackpackItem)) return -1;
      var wrapper = BackpackWrapper.fromStack(stack);
      // Index 0 is the main layer and index 1 is the accent layer, both read from the stack's
      // wrapper.
      return tint == 0 ? wrapper.getMainColor() : wrapper.getAccentColor();
    };
    event.register(color, new ItemLike[]{BackpackCompat.NEBULAR_BACKPACK.get(), BackpackCompat.OBLIVION_BACKPACK.get()});
  }

  /** Same tint handling for the placed block form, with default colours when there is no block entity. */
  private static void blockColors(RegisterColorHandlersEvent.Block event) {
    BlockColor color = (state, level, pos, tint) -> {
      // Unlike the item handler, this also rejects negative indices, so only 0 and 1 are tinted.
      if (tint < 0 || tint > 1) return -1;
      // These fallback colours apply when there is no level or position, or when the block entity
      // there is not a BackpackBlockEntity.
      int mainColor = -3382982;
      int accentColor = -10342886;
      if (pos != null && level != null
          && level.getBlockEntity(pos) instanceof BackpackBlockEntity be) {
        var w = be.getBackpackWrapper();
        mainColor = w.getMainColor();
        accentColor = w.getAccentColor();
      }
      // The index mapping matches the item handler, so a placed backpack and its item use the same
      // layers.
      return tint == 0 ? mainColor : accentColor;
    };
    event.register(color, new Block[]{BackpackCompat.NEBULAR_BACKPACK_BLOCK.get(), BackpackCompat.OBLIVION_BACKPACK_BLOCK.get()});
  }
}
