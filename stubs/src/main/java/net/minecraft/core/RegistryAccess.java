// Stand-in for Minecraft's RegistryAccess: the built-in registries plus data-driven ones (enchantments...) filled from data.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class RegistryAccess implements HolderLookup.Provider {
    private final Map<ResourceLocation, Registry<?>> dataRegistries = new HashMap<>();

    // A built-in registry, else the data-driven registry of that key (empty until data is added to it).
    @SuppressWarnings("unchecked")
    public <E> Registry<E> registryOrThrow(ResourceKey<? extends Registry<? extends E>> key) {
        Registry<?> builtIn = BuiltInRegistries.REGISTRY.get(key.location());
        if (builtIn != null) return (Registry<E>) builtIn;
        return (Registry<E>) dataRegistries.computeIfAbsent(key.location(),
                id -> new Registry<>((ResourceKey<Registry<E>>) (ResourceKey<?>) key));
    }
}
