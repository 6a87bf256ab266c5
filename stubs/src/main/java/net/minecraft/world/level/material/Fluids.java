// Stand-in for Minecraft's Fluids: empty and water, registered under their vanilla ids.
package net.minecraft.world.level.material;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public final class Fluids {
    public static final Fluid EMPTY = register("empty", new Fluid() {
    });
    /**
     * Both water fluids are plain WaterFluid here; Minecraft uses separate Flowing and Source
     * subclasses.
     */
    public static final FlowingFluid FLOWING_WATER = register("flowing_water", new WaterFluid());
    public static final FlowingFluid WATER = register("water", new WaterFluid());

    private Fluids() {
    }

    private static <T extends Fluid> T register(String name, T fluid) {
        BuiltInRegistries.FLUID.register(ResourceLocation.withDefaultNamespace(name), fluid);
        return fluid;
    }
}
