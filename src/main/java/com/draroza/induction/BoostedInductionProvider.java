package com.draroza.induction;

import mekanism.common.tier.InductionProviderTier;
import mekanism.common.tile.multiblock.TileEntityInductionProvider;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Shared base for the Nebula and creative induction providers, differing only in tier. The boosted tier
 * replaces the default one in {@link #presetVariables()}.
 */
public abstract class BoostedInductionProvider extends TileEntityInductionProvider {

    protected BoostedInductionProvider(Holder<Block> blockProvider, BlockPos pos, BlockState state) {
        super(blockProvider, pos, state);
    }

    /** The boosted tier this provider substitutes. */
    protected abstract InductionProviderTier boostedTier();

    @Override
    protected void presetVariables() {
        // super runs first so the default tier it assigns is then overwritten. Reversed, the
        // default tier would stay.
        super.presetVariables();
        // The tier instance is shared by every provider of the same kind.
        this.tier = boostedTier();
    }
}
