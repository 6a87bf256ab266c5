// Stand-in for Mekanism's TileEntityMekanism: a machine tile with tank/energy holders, ticking, active state and its menu.
package mekanism.common.tile.base;

import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;
import mekanism.api.IContentsListener;
import mekanism.api.chemical.IChemicalHandler;
import mekanism.common.attachments.containers.ContainerType;
import mekanism.common.block.attribute.AttributeGui;
import mekanism.common.block.prefab.BlockTile;
import mekanism.common.capabilities.holder.chemical.IChemicalTankHolder;
import mekanism.common.capabilities.holder.energy.IEnergyContainerHolder;
import mekanism.common.capabilities.holder.fluid.IFluidTankHolder;
import mekanism.common.capabilities.proxy.ProxyChemicalHandler;
import mekanism.common.capabilities.proxy.ProxyFluidHandler;
import mekanism.common.content.blocktype.BlockTypeTile;
import mekanism.common.integration.energy.forgeenergy.ForgeEnergyIntegration;
import mekanism.common.inventory.container.MekanismContainer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.energy.IEnergyStorage;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;

public abstract class TileEntityMekanism extends CapabilityTileEntity implements IContentsListener {
    // None of the stand-in blocks has a facing property.
    protected final Supplier<Direction> facingSupplier = () -> Direction.NORTH;
    private final Holder<Block> blockProvider;
    private final IChemicalTankHolder chemicalTanks;
    private final IFluidTankHolder fluidTanks;
    private final IEnergyContainerHolder energyContainers;
    private boolean active;

    public TileEntityMekanism(Holder<Block> blockProvider, BlockPos pos, BlockState state) {
        super(blockProvider, pos, state);
        this.blockProvider = blockProvider;
        presetVariables();
        chemicalTanks = getInitialChemicalTanks(this);
        fluidTanks = getInitialFluidTanks(this);
        energyContainers = getInitialEnergyContainers(this);
    }

    // Runs in the constructor before the holders are built.
    protected void presetVariables() {
    }

    protected IChemicalTankHolder getInitialChemicalTanks(IContentsListener listener) {
        return null;
    }

    protected IFluidTankHolder getInitialFluidTanks(IContentsListener listener) {
        return null;
    }

    protected IEnergyContainerHolder getInitialEnergyContainers(IContentsListener listener) {
        return null;
    }

    public boolean persists(ContainerType<?, ?, ?> type) {
        return true;
    }

    public BlockTypeTile<?> getBlockType() {
        return ((BlockTile<?, ?>) blockProvider.value()).getType();
    }

    public static void tickServer(Level level, BlockPos pos, BlockState state, TileEntityMekanism tile) {
        // Only forwards to onUpdateServer; Mekanism's tickServer also does its own per-tick work
        // around that call.
        tile.onUpdateServer();
    }

    public static void tickClient(Level level, BlockPos pos, BlockState state, TileEntityMekanism tile) {
        tile.onUpdateClient();
    }

    protected void onUpdateServer() {
    }

    protected void onUpdateClient() {
    }

    public boolean isRemote() {
        return level != null && level.isClientSide();
    }

    public boolean getActive() {
        return active;
    }

    public void setActive(boolean active) {
        // Only stores the flag and marks the tile changed; Mekanism's version also switches the
        // block state's active property.
        if (this.active != active) {
            this.active = active;
            setChanged();
        }
    }

    // Comparator output of blocks whose type has Attributes.COMPARATOR.
    public int getRedstoneLevel() {
        return 0;
    }

    @Override
    public void onContentsChanged() {
        setChanged();
    }

    public InteractionResult openGui(Player player) {
        AttributeGui gui = getBlockType().get(AttributeGui.class);
        if (gui == null) {
            return InteractionResult.PASS;
        }
        if (!isRemote()) {
            player.openMenu(gui.containerType().get().getProvider(gui.title(), this));
        }
        return InteractionResult.sidedSuccess(isRemote());
    }

    public void addContainerTrackers(MekanismContainer container) {
    }

    @Override
    public IChemicalHandler getChemicalHandler(Direction side) {
        return sided(chemicalTanks == null ? null : chemicalTanks::getTanks, side, ProxyChemicalHandler::new);
    }

    @Override
    public IFluidHandler getFluidHandler(Direction side) {
        return sided(fluidTanks == null ? null : fluidTanks::getTanks, side, ProxyFluidHandler::new);
    }

    @Override
    public IEnergyStorage getEnergyStorage(Direction side) {
        return sided(energyContainers == null ? null : energyContainers::getEnergyContainers, side, ForgeEnergyIntegration::new);
    }

    private static <C, H> H sided(Function<Direction, List<C>> holder, Direction side, Function<List<C>, H> handler) {
        List<C> contents = holder == null ? null : holder.apply(side);
        return contents == null || contents.isEmpty() ? null : handler.apply(contents);
    }
}
