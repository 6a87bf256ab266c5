// Stand-in for Minecraft's Fluid: a fluid type with its default state and block form.
package net.minecraft.world.level.material;

import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public abstract class Fluid {
    private FluidState defaultState;

    public final FluidState defaultFluidState() {
        if (defaultState == null) defaultState = new FluidState(this);
        return defaultState;
    }

    public boolean isSame(Fluid other) {
        return other == this;
    }

    public boolean isSource(FluidState state) {
        return false;
    }

    // A fluid without a block form places air.
    protected BlockState createLegacyBlock(FluidState state) {
        return Blocks.AIR.defaultBlockState();
    }

    public int getTickDelay(LevelReader level) {
        return 5;
    }
}
