/*
 * Turns the rotation of a shaft entering one face into a Create kinetic block, and hands
 * everything else to its block entity. The rotation axis follows FACING. Because only the face
 * opposite FACING takes a shaft, the front face never links to a shaft. The block entity type is
 * read from CreateCompat.NEBULAR_CONVERTER_BE at call time, so that registry entry has to be bound
 * before the block is placed.
 */
package com.draroza.arsenal.block;

import com.draroza.create.CreateCompat;
import com.simibubi.create.content.kinetics.base.DirectionalKineticBlock;
import com.simibubi.create.foundation.block.IBE;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Nebular Converter block. The shaft enters at the back, opposite FACING, because the block
 * entity pushes its FE out of FACING.
 */
public class NebularConverterBlock extends DirectionalKineticBlock implements IBE<NebularConverterBlockEntity> {

    public NebularConverterBlock(Properties properties) {
        super(properties);
    }

    @Override
    public Direction.Axis getRotationAxis(BlockState state) {
        return state.getValue(FACING).getAxis();
    }

    @Override
    public boolean hasShaftTowards(LevelReader level, BlockPos pos, BlockState state, Direction face) {
        // Exactly one face matches. With FACING = EAST, only WEST connects, and a shaft on the
        // east face or on any side is not linked.
        return face == state.getValue(FACING).getOpposite();
    }

    @Override
    public Class<NebularConverterBlockEntity> getBlockEntityClass() {
        return NebularConverterBlockEntity.class;
    }

    @Override
    public BlockEntityType<? extends NebularConverterBlockEntity> getBlockEntityType() {
        return CreateCompat.NEBULAR_CONVERTER_BE.get();
    }
}
