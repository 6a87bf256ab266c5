// Stand-in for Accessories' AccessoriesAPI: items registered as accessories (reached by reflection).
package io.wispforest.accessories.api;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.item.Item;

public final class AccessoriesAPI {
    private static final Map<Item, Accessory> ACCESSORIES = new HashMap<>();

    private AccessoriesAPI() {
    }

    public static void registerAccessory(Item item, Accessory accessory) {
        ACCESSORIES.put(item, accessory);
    }

    public static Accessory getAccessory(Item item) {
        return ACCESSORIES.get(item);
    }
}
