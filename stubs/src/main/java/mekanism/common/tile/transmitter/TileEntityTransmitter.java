// Stand-in for Mekanism's TileEntityTransmitter: a block entity that creates its transmitter and ticks it on the server.
package mekanism.common.tile.transmitter;

import mekanism.api.IConfigurable;
import mekanism.common.content.network.transmitter.Transmitter;
import mekanism.common.lib.transmitter.ConnectionType;
import mekanism.common.tile.base.CapabilityTileEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.capabilities.ICapabilityProvider;

/**
 * Builds its transmitter once, in the constructor, through the subclass hook; a server tick only
 * pulls from acceptors; the configurator advances a side's connection type, wrapping past the
 * last.
 */
public abstract class TileEntityTransmitter extends CapabilityTileEntity {
    // Sneak-using a side with the configurator cycles that side's connection type (NORMAL, PUSH, PULL, NONE).
    public static final ICapabilityProvider<TileEntityTransmitter, Direction, IConfigurable> CONFIGURABLE_PROVIDER =
          (tile, side) -> side == null ? null : player -> {
              Transmitter<?> transmitter = tile.getTransmitter();
              ConnectionType[] types = ConnectionType.values();
              transmitter.setConnectionTypeRaw(side, types[(transmitter.getConnectionType(side).ordinal() + 1) % types.length]);
              return InteractionResult.SUCCESS;
          };

    private final Transmitter<?> transmitter;

    public TileEntityTransmitter(Holder<Block> blockProvider, BlockPos pos, BlockState state) {
        super(blockProvider, pos, state);
        transmitter = createTransmitter(blockProvider);
    }

    protected abstract Transmitter<?> createTransmitter(Holder<Block> blockProvider);

    public Transmitter<?> getTransmitter() {
        return transmitter;
    }

    public static void tickServer(Level level, BlockPos pos, BlockState state, TileEntityTransmitter tile) {
        tile.getTransmitter().pullFromAcceptors();
    }
}
