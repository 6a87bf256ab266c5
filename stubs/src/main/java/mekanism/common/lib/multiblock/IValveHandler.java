// Stand-in for Mekanism's IValveHandler: the valve (port) positions of a formed structure.
package mekanism.common.lib.multiblock;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public interface IValveHandler {
    final class ValveData {
        public final BlockPos location;
        // The outer face of the structure that the valve sits on.
        public final Direction side;

        public ValveData(BlockPos location, Direction side) {
            this.location = location;
            this.side = side;
        }
    }
}
