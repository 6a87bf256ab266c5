// Stand-in for Mekanism's Capabilities: the capability keys the draroza mod registers and looks up.
package mekanism.common.capabilities;

import mekanism.api.IConfigurable;
import mekanism.api.chemical.IChemicalHandler;
import mekanism.api.heat.IHeatHandler;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.capabilities.BlockCapability;
import net.neoforged.neoforge.capabilities.ItemCapability;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;

/**
 * Defines four capabilities; Mekanism's class defines many more.
 */
public final class Capabilities {
    public static final MultiTypeCapability<IChemicalHandler> CHEMICAL = new MultiTypeCapability<>(
          BlockCapability.createSided(rl("chemical_handler"), IChemicalHandler.class),
          ItemCapability.createVoid(rl("chemical_handler"), IChemicalHandler.class));
    public static final MultiTypeCapability<IFluidHandler> FLUID = new MultiTypeCapability<>(
          net.neoforged.neoforge.capabilities.Capabilities.FluidHandler.BLOCK, null);
    public static final BlockCapability<IHeatHandler, Direction> HEAT = BlockCapability.createSided(rl("heat_handler"), IHeatHandler.class);
    public static final BlockCapability<IConfigurable, Direction> CONFIGURABLE = BlockCapability.createSided(rl("configurable"), IConfigurable.class);

    private Capabilities() {
    }

    private static ResourceLocation rl(String path) {
        return ResourceLocation.fromNamespaceAndPath("mekanism", path);
    }
}
