// Stand-in for Mekanism's BlockSmallTransmitter: cable, tube and conductor blocks (the thin shape).
package mekanism.common.block.transmitter;

import java.util.function.UnaryOperator;
import mekanism.common.block.prefab.BlockTile;
import mekanism.common.content.blocktype.BlockTypeTile;
import mekanism.common.tile.transmitter.TileEntityTransmitter;

public class BlockSmallTransmitter<TILE extends TileEntityTransmitter> extends BlockTile<TILE, BlockTypeTile<TILE>> {
    public BlockSmallTransmitter(BlockTypeTile<TILE> type) {
        super(type, UnaryOperator.identity());
    }
}
