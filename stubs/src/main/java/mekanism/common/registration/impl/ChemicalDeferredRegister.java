// Stand-in for Mekanism's ChemicalDeferredRegister: registers chemicals into Mekanism's chemical registry.
package mekanism.common.registration.impl;

import mekanism.api.MekanismAPI;
import mekanism.api.chemical.Chemical;
import mekanism.common.base.IChemicalConstant;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ChemicalDeferredRegister extends DeferredRegister<Chemical> {
    public ChemicalDeferredRegister(String modid) {
        super(MekanismAPI.CHEMICAL_REGISTRY_NAME, modid);
    }

    public DeferredChemical<Chemical> register(IChemicalConstant constant) {
        return (DeferredChemical<Chemical>) register(constant.getName(),
              () -> new Chemical(constant.getColor(), constant.getLightLevel(), constant.getTemperature(), constant.getDensity()));
    }

    @Override
    protected <I extends Chemical> DeferredHolder<Chemical, I> createHolder(ResourceKey<? extends Registry<Chemical>> registryKey, ResourceLocation id) {
        return new DeferredChemical<>(ResourceKey.create(registryKey, id));
    }
}
