/*
 * Recognises helium fuel by registry path alone, ignoring namespace, for chemical stacks,
 * chemicals and fluids. It also lazily finds and caches a holder for the first registered chemical
 * that passes the same test.
 */
package com.draroza.nebula;

import mekanism.api.MekanismAPI;
import mekanism.api.chemical.Chemical;
import mekanism.api.chemical.ChemicalStack;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluid;

/**
 * Helium detection. Fuel is any chemical or fluid whose registry path is helium.
 */
public final class NebulaFuel {

    /**
     * Null until helium() first finds a match; stays null while none exists.
     */
    private static Holder<Chemical> heliumHolder;

    private NebulaFuel() {
    }

    public static boolean isFuelStack(ChemicalStack stack) {
        return stack != null && isFuel(stack.getChemical());
    }

    public static boolean isFuel(Chemical chemical) {
        if (chemical == null || chemical.isEmptyType()) {
            return false;
        }
        ResourceLocation id = MekanismAPI.CHEMICAL_REGISTRY.getKey(chemical);
        // Any namespace counts, as only the path part of the id is compared.
        return id != null && "helium".equals(id.getPath());
    }

    /** Matches helium or liquid helium fluids. */
    public static boolean isFuelFluid(Fluid fluid) {
        ResourceLocation id = BuiltInRegistries.FLUID.getKey(fluid);
        // Fluids also accept liquid_helium, which the chemical check does not.
        return id != null && ("helium".equals(id.getPath()) || "liquid_helium".equals(id.getPath()));
    }

    public static Holder<Chemical> helium() {
        if (heliumHolder == null) {
            // Scans the whole registry on each call until a match is found, returning null if
            // there is none; with several helium entries, registry order decides which is kept.
            for (Chemical c : MekanismAPI.CHEMICAL_REGISTRY) {
                if (isFuel(c)) {
                    heliumHolder = c.getAsHolder();
                    break;
                }
            }
        }
        return heliumHolder;
    }
}
