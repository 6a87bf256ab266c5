// Stand-in for SB's BackpackBlock: a placed backpack, whose block entity is SB's backpack block entity.
package net.p3pp3rf1y.sophisticatedbackpacks.backpack;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class BackpackBlock extends Block implements EntityBlock {
    public BackpackBlock(float explosionResistance) {
        super(Properties.of().strength(0.8F, explosionResistance));
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new BackpackBlockEntity(pos, state);
    }
}
