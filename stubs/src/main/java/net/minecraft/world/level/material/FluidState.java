// Stand-in for Minecraft's FluidState: the fluid at a position (one state per fluid: levels are not simulated).
package net.minecraft.world.level.material;

import net.minecraft.world.level.block.state.BlockState;

public final class FluidState {
    private final Fluid type;

    FluidState(Fluid type) {
        this.type = type;
    }

    public Fluid getType() {
        return type;
    }

    public boolean isEmpty() {
        return type == Fluids.EMPTY;
    }

    public boolean isSource() {
        return type.isSource(this);
    }

    public BlockState createLegacyBlock() {
        return type.createLegacyBlock(this);
    }
}
