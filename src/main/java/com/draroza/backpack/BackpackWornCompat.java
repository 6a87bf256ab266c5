package com.draroza.backpack;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.world.item.Item;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The worn-backpack hooks for the Curios / Accessories APIs (rendering when worn, and
 * registration as accessories). All optional API and SB compat classes are reached by
 * reflection, so this class links even when those APIs are absent.
 */
final class BackpackWornCompat {

  private static final Logger LOGGER = LoggerFactory.getLogger("draroza/backpack");
  private static final String SB = "net.p3pp3rf1y.sophisticatedbackpacks.compat.";

  private BackpackWornCompat() {}

  private static List<Item> items() {
    return List.of(BackpackCompat.NEBULAR_BACKPACK.get(), BackpackCompat.OBLIVION_BACKPACK.get());
  }

  /** Registers both backpacks with Accessories using SB's not-equippable-from-use accessory. */
  static void registerAccessories() {
    try {
      // The field is read with getDeclaredField and setAccessible, so it need not be public.
      Field f = Class.forName(SB + "accessories.AccessoriesCompat").getDeclaredField("NOT_EQUIPPABLE_FROM_USE_ACCESSORY");
      f.setAccessible(true);
      Object accessory = f.get(null); // io.wispforest.accessories.api.Accessory
      Class<?> api = Class.forName("io.wispforest.accessories.api.AccessoriesAPI");
      // Classes are looked up by name, so this file compiles and links without Accessories or SB's
      // compat classes on the classpath.
      Class<?> accessoryType = Class.forName("io.wispforest.accessories.api.Accessory");
      Method register = api.getMethod("registerAccessory", Item.class, accessoryType);
      for (Item item : items()) {
        register.invoke(null, item, accessory);
      }
    } catch (ReflectiveOperationException | LinkageError e) {
      LOGGER.error("Could not register Nebular/Oblivion backpacks with Accessories", e);
    }
  }

  /** Registers SB's Curios renderer for both backpacks. */
  static void registerCuriosRenderers() {
    registerRenderer(
        "top.theillusivec4.curios.api.client.CuriosRendererRegistry",
        "register",
        SB + "curios.BackpackCurioRenderer");
  }

  /** Registers SB's Accessories renderer for both backpacks. */
  static void registerAccessoriesRenderers() {
    registerRenderer(
        "io.wispforest.accessories.api.client.AccessoriesRendererRegistry",
        "registerRenderer",
        SB + "accessories.BackpackAccessoryRenderer");
  }

  /** registry.&lt;method&gt;(&lt;item&gt;, Supplier&lt;renderer&gt;) for both backpacks, via reflection. */
  private static void registerRenderer(String registryClass, String method, String rendererClass) {
    try {
      Class<?> renderer = Class.forName(rendererClass);
      // The registry method must be static and take (Item, Supplier), since it is invoked on null
      // with exactly those arguments.
      Method register = Class.forName(registryClass).getMethod(method, Item.class, Supplier.class);
      // Each get() builds a new renderer through its public no-arg constructor. The checked
      // reflection exception is rethrown unchecked because Supplier cannot throw it.
      Supplier<Object> factory = () -> {
        try {
          return renderer.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
          throw new IllegalStateException(e);
        }
      };
      for (Item item : items()) {
        register.invoke(null, item, factory);
      }
    } catch (ReflectiveOperationException | LinkageError e) {
      LOGGER.error("Could not register worn-backpack renderer via {}", registryClass, e);
    }
  }
}
