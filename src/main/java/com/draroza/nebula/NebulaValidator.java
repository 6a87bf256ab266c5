/*
 * Tells the cuboid validator which blocks may form the nebula structure, picking developer or
 * normal casing and port types from the flag given at construction; any other block is invalid.
 */
package com.draroza.nebula;

import com.draroza.registry.NebulaBlockTypes;

import mekanism.common.content.blocktype.BlockType;
import mekanism.common.lib.math.voxel.VoxelCuboid;
import mekanism.common.lib.multiblock.CuboidStructureValidator;
import mekanism.common.lib.multiblock.FormationProtocol;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

// Validates the structure: exactly 5x5x5, casings as frame, ports as valves.
public class NebulaValidator extends CuboidStructureValidator<NebulaMultiblockData> {

    private static final VoxelCuboid SIZE = new VoxelCuboid(5, 5, 5);

    private final boolean developer;

    public NebulaValidator() {
        this(false);
    }

    public NebulaValidator(boolean developer) {
        // Minimum and maximum are both SIZE, so only that one size forms.
        super(SIZE, SIZE);
        this.developer = developer;
    }

    @Override
    protected FormationProtocol.CasingType getCasingType(BlockState state) {
        Block block = state.getBlock();
        if (BlockType.is(block, developer ? NebulaBlockTypes.DEV_NEBULA_CASING : NebulaBlockTypes.NEBULA_CASING)) return FormationProtocol.CasingType.FRAME;
        if (BlockType.is(block, developer ? NebulaBlockTypes.DEV_NEBULA_PORT    : NebulaBlockTypes.NEBULA_PORT))    return FormationProtocol.CasingType.VALVE;
        return FormationProtocol.CasingType.INVALID;
    }
}
