// Stand-in for Mekanism's TileEntityMultiblock: a casing or port that forms, ticks and unforms its structure.
package mekanism.common.tile.prefab;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;
import mekanism.api.IConfigurable;
import mekanism.common.lib.math.voxel.VoxelCuboid;
import mekanism.common.lib.multiblock.MultiblockData;
import mekanism.common.lib.multiblock.MultiblockManager;
import mekanism.common.tile.base.TileEntityMekanism;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public abstract class TileEntityMultiblock<T extends MultiblockData> extends TileEntityMekanism implements IConfigurable {
    private T multiblock;
    // Id of the structure this tile was last part of; its cache is kept under it while unformed.
    private UUID cachedID;
    private boolean checkStructure = true;
    // The tile that formed the structure ticks it.
    private boolean master;

    public TileEntityMultiblock(Holder<Block> blockProvider, BlockPos pos, BlockState state) {
        super(blockProvider, pos, state);
    }

    public abstract T createMultiblock();

    public abstract MultiblockManager<T> getManager();

    public T getMultiblock() {
        if (multiblock == null) {
            multiblock = createMultiblock();
        }
        return multiblock;
    }

    @Override
    protected void onUpdateServer() {
        super.onUpdateServer();
        // Formation is tried once after load or after an unform, so a failed attempt is not
        // retried here; Mekanism re-checks its structures when neighbouring blocks change.
        if (checkStructure) {
            checkStructure = false;
            if (!getMultiblock().isFormed()) {
                formStructure();
            }
        }
        if (master) {
            getMultiblock().tick(level);
        }
    }

    @SuppressWarnings("unchecked")
    private void formStructure() {
        T data = createMultiblock();
        VoxelCuboid bounds = getManager().createValidator().validate(level, worldPosition, data.valves);
        if (bounds == null) {
            return;
        }
        List<TileEntityMultiblock<T>> members = new ArrayList<>();
        forEachMember(bounds, tile -> members.add((TileEntityMultiblock<T>) tile));
        UUID id = members.stream().map(tile -> tile.cachedID).filter(getManager()::hasCache).findFirst().orElseGet(UUID::randomUUID);
        getManager().applyCache(id, data, level.registryAccess());
        for (TileEntityMultiblock<T> tile : members) {
            tile.multiblock = data;
            tile.cachedID = id;
            tile.checkStructure = false;
            tile.master = tile == this;
        }
        data.onCreated(level, bounds);
    }

    // Breaking a member unforms the structure: its values go to the cache and the other members look again.
    @Override
    public void setRemoved() {
        super.setRemoved();
        T data = getMultiblock();
        if (data.isFormed() && level != null && !level.isClientSide()) {
            data.remove();
            getManager().storeCache(cachedID, data, level.registryAccess());
            forEachMember(data.getBounds(), tile -> {
                tile.multiblock = null;
                tile.master = false;
                tile.checkStructure = true;
            });
        }
    }

    private void forEachMember(VoxelCuboid bounds, Consumer<TileEntityMultiblock<?>> action) {
        BlockPos min = bounds.getMinPos();
        BlockPos max = bounds.getMaxPos();
        for (int x = min.getX(); x <= max.getX(); x++) {
            for (int y = min.getY(); y <= max.getY(); y++) {
                for (int z = min.getZ(); z <= max.getZ(); z++) {
                    if (level.getBlockEntity(new BlockPos(x, y, z)) instanceof TileEntityMultiblock<?> tile && tile.getManager() == getManager()) {
                        action.accept(tile);
                    }
                }
            }
        }
    }

    @Override
    public int getRedstoneLevel() {
        return getMultiblock().getCurrentRedstoneLevel();
    }

    @Override
    public InteractionResult onSneakRightClick(Player player) {
        return InteractionResult.PASS;
    }
}
