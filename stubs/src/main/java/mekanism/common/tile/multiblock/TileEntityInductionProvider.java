// Stand-in for Mekanism's TileEntityInductionProvider: an induction matrix provider whose tier gives its output per tick.
package mekanism.common.tile.multiblock;

import mekanism.common.block.attribute.AttributeTier;
import mekanism.common.tile.base.TileEntityMekanism;
import mekanism.common.tier.InductionProviderTier;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class TileEntityInductionProvider extends TileEntityMekanism {
    public InductionProviderTier tier;

    public TileEntityInductionProvider(Holder<Block> blockProvider, BlockPos pos, BlockState state) {
        super(blockProvider, pos, state);
    }

    @Override
    protected void presetVariables() {
        super.presetVariables();
        tier = (InductionProviderTier) getBlockType().get(AttributeTier.class).tier();
    }

    // Joules per tick this provider lets the matrix output.
    public long getOutput() {
        return tier.getOutput();
    }
}
