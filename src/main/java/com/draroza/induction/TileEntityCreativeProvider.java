/*
 * Induction provider that substitutes the creative tier from BoostedProviderTiers, built from
 * CableCapacities.creativeProvider(); since that tier is cached, every instance shares one tier
 * object.
 */
package com.draroza.induction;

import mekanism.common.tier.InductionProviderTier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class TileEntityCreativeProvider extends BoostedInductionProvider {

    public TileEntityCreativeProvider(Holder<Block> blockProvider, BlockPos pos, BlockState state) {
        super(blockProvider, pos, state);
    }

    @Override
    protected InductionProviderTier boostedTier() {
        return BoostedProviderTiers.creative();
    }
}
