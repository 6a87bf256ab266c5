/*
 * Registers one fluid type and its source and flowing fluids for unrefined oblivion. The type
 * carries the physical properties and the client look. Both fluids build their properties from the
 * same three holders, which refer to each other. That works only because the holders resolve
 * lazily, at construction during registration, so nothing here may call get() earlier.
 */
package com.draroza.arsenal.registry;

import java.util.function.Consumer;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluid;
import net.neoforged.neoforge.client.extensions.common.IClientFluidTypeExtensions;
import net.neoforged.neoforge.fluids.BaseFlowingFluid;
import net.neoforged.neoforge.fluids.FluidType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public final class ModFluids {
    private ModFluids() {}

    public static final DeferredRegister<FluidType> FLUID_TYPES =
            DeferredRegister.create(NeoForgeRegistries.Keys.FLUID_TYPES, "draroza");

    public static final DeferredRegister<Fluid> FLUIDS =
            DeferredRegister.create(Registries.FLUID, "draroza");

    /**
     * Density and viscosity are three and six times water's default of 1000, so it flows slowly.
     * Entities cannot swim, drown or be pushed in it, and boats do not float on it.
     */
    public static final DeferredHolder<FluidType, FluidType> UNREFINED_OBLIVION_TYPE =
            FLUID_TYPES.register("unrefined_oblivion", () -> new FluidType(FluidType.Properties.create()
                    .density(3000)
                    .viscosity(6000)
                    .temperature(300)
                    .canSwim(false).canDrown(false).canPushEntity(false)
                    .supportsBoating(false)
            ) {
                @Override
                public void initializeClient(Consumer<IClientFluidTypeExtensions> consumer) {
                    // Reuses the vanilla water still and flowing textures and colors them through
                    // the tint below.
                    consumer.accept(new IClientFluidTypeExtensions() {
                        @Override public ResourceLocation getStillTexture()  {
                            return ResourceLocation.withDefaultNamespace("block/water_still");
                        }
                        @Override public ResourceLocation getFlowingTexture() {
                            return ResourceLocation.withDefaultNamespace("block/water_flow");
                        }
                        // An ARGB value whose leading FF makes the tint fully opaque. The other
                        // bytes multiply the water texture's color.
                        @Override public int getTintColor() { return 0xFF5A2A94; }
                    });
                }
            });

    public static final DeferredHolder<Fluid, BaseFlowingFluid.Source> UNREFINED_OBLIVION =
        FLUIDS.register("unrefined_oblivion", () -> new BaseFlowingFluid.Source(properties()));

    public static final DeferredHolder<Fluid, BaseFlowingFluid.Flowing> UNREFINED_OBLIVION_FLOWING =
        FLUIDS.register("unrefined_oblivion_flowing", () -> new BaseFlowingFluid.Flowing(properties()));

    /**
     * Called separately by each fluid's supplier, so every fluid gets its own Properties that hold
     * the unresolved holders.
     */
    private static BaseFlowingFluid.Properties properties() {
        return new BaseFlowingFluid.Properties(UNREFINED_OBLIVION_TYPE, UNREFINED_OBLIVION, UNREFINED_OBLIVION_FLOWING);
    }
}
