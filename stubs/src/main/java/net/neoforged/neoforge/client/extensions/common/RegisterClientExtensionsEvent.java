// Stand-in for NeoForge's RegisterClientExtensionsEvent: keeps item and fluid type client extensions readable.
package net.neoforged.neoforge.client.extensions.common;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.item.Item;
import net.neoforged.bus.api.Event;
import net.neoforged.neoforge.fluids.FluidType;

public class RegisterClientExtensionsEvent extends Event {
    private final Map<Item, IClientItemExtensions> items = new HashMap<>();
    private final Map<FluidType, IClientFluidTypeExtensions> fluidTypes = new HashMap<>();

    public void registerItem(IClientItemExtensions extensions, Item... items) {
        for (Item item : items) {
            this.items.put(item, extensions);
        }
    }

    // The loader routes each fluid type's initializeClient here before posting the event.
    public void registerFluidType(IClientFluidTypeExtensions extensions, FluidType... fluidTypes) {
        for (FluidType type : fluidTypes) {
            this.fluidTypes.put(type, extensions);
        }
    }

    public Map<Item, IClientItemExtensions> getItems() {
        return items;
    }

    public Map<FluidType, IClientFluidTypeExtensions> getFluidTypes() {
        return fluidTypes;
    }
}
