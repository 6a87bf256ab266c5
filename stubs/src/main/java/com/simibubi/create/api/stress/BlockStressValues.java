// Stand-in for Create's BlockStressValues: the per-block stress impacts that the draroza mod registers and reads.
package com.simibubi.create.api.stress;

import java.util.HashMap;
import java.util.Map;
import java.util.function.DoubleSupplier;

import net.minecraft.world.level.block.Block;

public final class BlockStressValues {
    public static final SimpleRegistry IMPACTS = new SimpleRegistry();

    private BlockStressValues() {
    }

    // A block with no registered impact has none.
    public static double getImpact(Block block) {
        DoubleSupplier impact = IMPACTS.values.get(block);
        return impact == null ? 0 : impact.getAsDouble();
    }

    public static final class SimpleRegistry {
        private final Map<Block, DoubleSupplier> values = new HashMap<>();

        public void register(Block block, DoubleSupplier impact) {
            values.put(block, impact);
        }
    }
}
