// Stand-in for Mekanism's DeferredChemical: a holder of a registered chemical.
package mekanism.common.registration.impl;

import mekanism.api.chemical.Chemical;
import net.minecraft.resources.ResourceKey;
import net.neoforged.neoforge.registries.DeferredHolder;

public class DeferredChemical<CHEMICAL extends Chemical> extends DeferredHolder<Chemical, CHEMICAL> {
    DeferredChemical(ResourceKey<Chemical> key) {
        super(key);
    }
}
