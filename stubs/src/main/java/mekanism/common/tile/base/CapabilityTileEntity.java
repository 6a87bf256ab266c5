// Stand-in for Mekanism's CapabilityTileEntity: a block entity whose type comes from its block and that offers capabilities per side.
package mekanism.common.tile.base;

import mekanism.api.chemical.IChemicalHandler;
import mekanism.api.heat.IHeatHandler;
import mekanism.common.block.prefab.BlockTile;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.capabilities.ICapabilityProvider;
import net.neoforged.neoforge.energy.IEnergyStorage;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;

public class CapabilityTileEntity extends BlockEntity {
    public static final ICapabilityProvider<CapabilityTileEntity, Direction, IChemicalHandler> CHEMICAL_HANDLER_PROVIDER =
          CapabilityTileEntity::getChemicalHandler;
    public static final ICapabilityProvider<CapabilityTileEntity, Direction, IFluidHandler> FLUID_HANDLER_PROVIDER =
          CapabilityTileEntity::getFluidHandler;
    public static final ICapabilityProvider<CapabilityTileEntity, Direction, IHeatHandler> HEAT_HANDLER_PROVIDER =
          CapabilityTileEntity::getHeatHandler;

    public CapabilityTileEntity(Holder<Block> blockProvider, BlockPos pos, BlockState state) {
        super(((BlockTile<?, ?>) blockProvider.value()).getTileType().get(), pos, state);
    }

    // Each returns null when this tile has no such handler on that side.
    public IChemicalHandler getChemicalHandler(Direction side) {
        return null;
    }

    public IFluidHandler getFluidHandler(Direction side) {
        return null;
    }

    public IHeatHandler getHeatHandler(Direction side) {
        return null;
    }

    public IEnergyStorage getEnergyStorage(Direction side) {
        return null;
    }
}
