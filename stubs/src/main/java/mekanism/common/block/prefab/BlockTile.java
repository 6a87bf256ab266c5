// Stand-in for Mekanism's BlockTile: a block of a tile block type; placing it creates its tile type's block entity.
package mekanism.common.block.prefab;

import java.util.function.UnaryOperator;
import mekanism.api.IConfigurable;
import mekanism.common.block.attribute.Attributes;
import mekanism.common.content.blocktype.BlockTypeTile;
import mekanism.common.registration.impl.TileEntityTypeRegistryObject;
import mekanism.common.tile.base.TileEntityMekanism;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class BlockTile<TILE extends BlockEntity, TYPE extends BlockTypeTile<TILE>> extends Block implements EntityBlock {
    private final TYPE type;

    public BlockTile(TYPE type, UnaryOperator<BlockBehaviour.Properties> propertyModifier) {
        super(propertyModifier.apply(BlockBehaviour.Properties.of()));
        this.type = type;
    }

    public TYPE getType() {
        return type;
    }

    public TileEntityTypeRegistryObject<TILE> getTileType() {
        return type.getTileType();
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return getTileType().get().create(pos, state);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> blockEntityType) {
        return blockEntityType == getTileType().get() ? (BlockEntityTicker<T>) getTileType().getTicker(level.isClientSide()) : null;
    }

    // Sneak-use stands in for Mekanism's configurator; plain use opens the block type's menu.
    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        BlockEntity tile = level.getBlockEntity(pos);
        if (player.isShiftKeyDown()) {
            return tile instanceof IConfigurable configurable ? configurable.onSneakRightClick(player) : InteractionResult.PASS;
        }
        return tile instanceof TileEntityMekanism mekTile ? mekTile.openGui(player) : InteractionResult.PASS;
    }

    @Override
    protected boolean hasAnalogOutputSignal(BlockState state) {
        return type.has(Attributes.COMPARATOR);
    }

    @Override
    protected int getAnalogOutputSignal(BlockState state, Level level, BlockPos pos) {
        return level.getBlockEntity(pos) instanceof TileEntityMekanism tile ? tile.getRedstoneLevel() : 0;
    }

    public static class BlockTileModel<TILE extends BlockEntity, TYPE extends BlockTypeTile<TILE>> extends BlockTile<TILE, TYPE> {
        public BlockTileModel(TYPE type, UnaryOperator<BlockBehaviour.Properties> propertyModifier) {
            super(type, propertyModifier);
        }
    }
}
