// Stand-in for Mekanism's MultiblockData: tank lists, valves, bounds, formed flag and tick of a structure.
package mekanism.common.lib.multiblock;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import mekanism.api.IContentsListener;
import mekanism.api.chemical.IChemicalTank;
import mekanism.api.energy.IEnergyContainer;
import mekanism.api.fluid.IExtendedFluidTank;
import mekanism.common.integration.energy.BlockEnergyCapabilityCache;
import mekanism.common.lib.math.voxel.VoxelCuboid;
import mekanism.common.tile.prefab.TileEntityMultiblock;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.capabilities.BlockCapabilityCache;

public class MultiblockData implements IContentsListener {
    protected final List<IChemicalTank> chemicalTanks = new ArrayList<>();
    protected final List<IExtendedFluidTank> fluidTanks = new ArrayList<>();
    protected final List<IEnergyContainer> energyContainers = new ArrayList<>();
    public final List<IValveHandler.ValveData> valves = new ArrayList<>();
    // The tile that made this data; a formed structure is ticked and saved through it.
    private final TileEntityMultiblock<?> tile;
    private VoxelCuboid bounds;
    private boolean formed;

    public MultiblockData(TileEntityMultiblock<?> tile) {
        this.tile = tile;
    }

    public boolean isFormed() {
        return formed;
    }

    public VoxelCuboid getBounds() {
        return bounds;
    }

    public void onCreated(Level world, VoxelCuboid bounds) {
        this.bounds = bounds;
        formed = true;
        updateEjectors(world);
    }

    public void remove() {
        formed = false;
    }

    // Returns whether the clients need an update.
    public boolean tick(Level world) {
        // In this stub, tick does no per-tick work and always reports that no client update is
        // needed. In Mekanism, the base tick updates the valves' activity and can ask for a
        // packet.
        return false;
    }

    protected void updateEjectors(Level world) {
    }

    protected int getMultiblockRedstoneLevel() {
        return 0;
    }

    public int getCurrentRedstoneLevel() {
        return formed ? getMultiblockRedstoneLevel() : 0;
    }

    public void markDirty() {
        // This stub marks the tile changed at once. Mekanism instead sets a dirty flag on the
        // multiblock, which its tile checks and clears later.
        tile.setChanged();
    }

    @Override
    public void onContentsChanged() {
        markDirty();
    }

    protected IContentsListener createSaveAndComparator() {
        return this;
    }

    // The ports of an unformed structure expose nothing.
    public List<IChemicalTank> getChemicalTanks(Direction side) {
        return formed ? chemicalTanks : List.of();
    }

    public List<IExtendedFluidTank> getFluidTanks(Direction side) {
        return formed ? fluidTanks : List.of();
    }

    public List<IEnergyContainer> getEnergyContainers(Direction side) {
        return formed ? energyContainers : List.of();
    }

    public void writeUpdateTag(CompoundTag tag, HolderLookup.Provider provider) {
        tag.putBoolean("formed", formed);
    }

    public void readUpdateTag(CompoundTag tag, HolderLookup.Provider provider) {
        formed = tag.getBoolean("formed");
    }

    // The caches of the targets whose port is switched to output now.
    protected static <C> List<C> getActiveOutputs(List<? extends OutputTarget<C>> targets) {
        List<C> active = new ArrayList<>();
        for (OutputTarget<C> target : targets) {
            if (target.active().getAsBoolean()) {
                active.add(target.cache());
            }
        }
        return active;
    }

    public interface OutputTarget<C> {
        C cache();

        BooleanSupplier active();
    }

    public record EnergyOutputTarget(BlockEnergyCapabilityCache cache, BooleanSupplier active) implements OutputTarget<BlockEnergyCapabilityCache> {
    }

    public record CapabilityOutputTarget<T>(BlockCapabilityCache<T, Direction> cache, BooleanSupplier active)
          implements OutputTarget<BlockCapabilityCache<T, Direction>> {
    }
}
