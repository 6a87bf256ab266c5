// Stand-in for Mekanism's Transmitter: a connection type per side; no networks form, so each works on its own buffer.
package mekanism.common.content.network.transmitter;

import java.util.Arrays;
import mekanism.common.lib.transmitter.ConnectionType;
import net.minecraft.core.Direction;

public abstract class Transmitter<NETWORK> {
    private final ConnectionType[] connectionTypes = new ConnectionType[6];
    protected boolean hasPullSide;

    protected Transmitter() {
        Arrays.fill(connectionTypes, ConnectionType.NORMAL);
    }

    public ConnectionType getConnectionType(Direction side) {
        return connectionTypes[side.ordinal()];
    }

    public boolean isConnectionType(Direction side, ConnectionType type) {
        return getConnectionType(side) == type;
    }

    public void setConnectionTypeRaw(Direction side, ConnectionType type) {
        connectionTypes[side.ordinal()] = type;
        hasPullSide = Arrays.asList(connectionTypes).contains(ConnectionType.PULL);
    }

    public boolean hasTransmitterNetwork() {
        return false;
    }

    public NETWORK getTransmitterNetwork() {
        return null;
    }

    // Called on each server tick.
    public void pullFromAcceptors() {
    }
}
