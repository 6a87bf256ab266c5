// Stand-in for ISS's SpellDataRegistryHolder: a spell with its level.
package io.redspace.ironsspellbooks.api.registry;

import net.minecraft.resources.ResourceLocation;

public record SpellDataRegistryHolder(ResourceLocation spell, int level) {
}
