// Stand-in for Accessories' AccessoriesRendererRegistry: renderer factories by item (reached by reflection).
package io.wispforest.accessories.api.client;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.world.item.Item;

public final class AccessoriesRendererRegistry {
    private static final Map<Item, Supplier<?>> RENDERERS = new HashMap<>();

    private AccessoriesRendererRegistry() {
    }

    public static void registerRenderer(Item item, Supplier<?> renderer) {
        RENDERERS.put(item, renderer);
    }

    public static Optional<Object> getRenderer(Item item) {
        return Optional.ofNullable(RENDERERS.get(item)).map(Supplier::get);
    }
}
