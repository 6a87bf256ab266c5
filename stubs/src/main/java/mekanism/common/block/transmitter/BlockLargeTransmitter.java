// Stand-in for Mekanism's BlockLargeTransmitter: pipe blocks (the thick shape).
package mekanism.common.block.transmitter;

import java.util.function.UnaryOperator;
import mekanism.common.block.prefab.BlockTile;
import mekanism.common.content.blocktype.BlockTypeTile;
import mekanism.common.tile.transmitter.TileEntityTransmitter;

/**
 * Full-cube shape here, unlike Mekanism's pipe shape.
 */
public class BlockLargeTransmitter<TILE extends TileEntityTransmitter> extends BlockTile<TILE, BlockTypeTile<TILE>> {
    public BlockLargeTransmitter(BlockTypeTile<TILE> type) {
        super(type, UnaryOperator.identity());
    }
}
