// Stand-in for Curios' CuriosRendererRegistry: renderer factories by item (reached by reflection).
package top.theillusivec4.curios.api.client;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.world.item.Item;

/**
 * Maps items to renderer suppliers; each successful lookup calls the supplier again.
 */
public final class CuriosRendererRegistry {
    private static final Map<Item, Supplier<?>> RENDERERS = new HashMap<>();

    private CuriosRendererRegistry() {
    }

    public static void register(Item item, Supplier<?> renderer) {
        RENDERERS.put(item, renderer);
    }

    public static Optional<Object> getRenderer(Item item) {
        return Optional.ofNullable(RENDERERS.get(item)).map(Supplier::get);
    }
}
