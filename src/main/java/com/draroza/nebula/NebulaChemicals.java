/*
 * Defines five chemicals as anonymous constant descriptors, each giving a registry name, colour,
 * light level, temperature and density. All are registered through one deferred register under the
 * draroza namespace. None of the names is helium, so NebulaFuel never treats any of them as fuel.
 */
package com.draroza.nebula;

import mekanism.api.chemical.Chemical;
import mekanism.common.base.IChemicalConstant;
import mekanism.common.registration.impl.ChemicalDeferredRegister;
import mekanism.common.registration.impl.DeferredChemical;

/**
 * Chemical definitions for this mod. Each entry is registered under the draroza namespace
 * through CHEMICALS.
 */
public final class NebulaChemicals {

    /**
     * All five entries below share this register, so each getName value must be unique within the
     * draroza namespace.
     */
    public static final ChemicalDeferredRegister CHEMICALS = new ChemicalDeferredRegister("draroza");

    /**
     * Raw Artificial Nebula gas
     */
    public static final DeferredChemical<Chemical> NEBULA_GAS = CHEMICALS.register(new IChemicalConstant() {
        @Override
        public String getName() {
            // Becomes the path of the registry id, draroza:nebula_gas.
            return "nebula_gas";
        }

        @Override
        public int getColor() {
            return 0xFFD5667F; // nebula pink/red
        }

        @Override
        public int getLightLevel() {
            // Minecraft light levels run from 0 to 15, so 12 glows bright but below the developer
            // gas and refined oblivion gas at 15.
            return 12;
        }

        @Override
        public float getTemperature() {
            return 4.22F; // helium-like
        }

        @Override
        public float getDensity() {
            return 124.9F;
        }
    });

    /**
     * Developer Nebula gas
     */
    public static final DeferredChemical<Chemical> DEVELOPER_NEBULA_GAS = CHEMICALS.register(new IChemicalConstant() {
        // Matches the raw nebula gas in temperature and density; only name, colour and light level
        // set it apart.
        @Override
        public String getName() {
            return "developer_nebula_gas";
        }

        @Override
        public int getColor() {
            return 0xFFAA44FF; // purple
        }

        @Override
        public int getLightLevel() {
            return 15;
        }

        @Override
        public float getTemperature() {
            return 4.22F;
        }

        @Override
        public float getDensity() {
            return 124.9F;
        }
    });

    /**
     * Unrefined Oblivion gas
     */
    public static final DeferredChemical<Chemical> UNREFINED_OBLIVION_GAS = CHEMICALS.register(new IChemicalConstant() {
        @Override
        public String getName() {
            return "unrefined_oblivion_gas";
        }

        @Override
        public int getColor() {
            return 0xFF4B1F7A;
        }

        @Override
        public int getLightLevel() {
            // Dim at light level 4, against 15 once refined.
            return 4;
        }

        @Override
        public float getTemperature() {
            return 3.0F;
        }

        @Override
        public float getDensity() {
            return 180.0F;
        }
    });

    /**
     * Refined Oblivion gas
     */
    public static final DeferredChemical<Chemical> REFINED_OBLIVION_GAS = CHEMICALS.register(new IChemicalConstant() {
        @Override
        public String getName() {
            return "refined_oblivion_gas";
        }

        @Override
        public int getColor() {
            return 0xFFB04DFF;
        }

        @Override
        public int getLightLevel() {
            return 15;
        }

        @Override
        public float getTemperature() {
            // The lowest temperature of the five, below the slurry's 2.0 and the unrefined gas's
            // 3.0.
            return 1.0F;
        }

        @Override
        public float getDensity() {
            return 90.0F;
        }
    });

    /**
     * Oblivion Slurry
     */
    public static final DeferredChemical<Chemical> OBLIVION_SLURRY = CHEMICALS.register(new IChemicalConstant() {
        @Override
        public String getName() {
            return "oblivion_slurry";
        }

        @Override
        public int getColor() {
            return 0xFF14081F;
        }

        @Override
        public int getLightLevel() {
            // Light level 0, so the slurry emits no light.
            return 0;
        }

        @Override
        public float getTemperature() {
            return 2.0F;
        }

        @Override
        public float getDensity() {
            // Densest of the five at 400, over twice the unrefined gas's 180.
            return 400.0F;
        }
    });

    /**
     * Private constructor keeps this a holder of static fields only.
     */
    private NebulaChemicals() {
    }
}
