// Stand-in for Create's DirectionalKineticBlock: a kinetic block with a FACING state property.
package com.simibubi.create.content.kinetics.base;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

/**
 * No getStateForPlacement, so placed blocks keep the default FACING; Create's block faces from its
 * neighbours or the player's view.
 */
public abstract class DirectionalKineticBlock extends Block {
    public static final DirectionProperty FACING = BlockStateProperties.FACING;

    protected DirectionalKineticBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING);
    }

    // Create's kinetic network asks these; nothing here does.
    public abstract Direction.Axis getRotationAxis(BlockState state);

    public abstract boolean hasShaftTowards(LevelReader level, BlockPos pos, BlockState state, Direction face);
}
