// Stand-in for Mekanism's EnergyCompatUtils: exposes a tile's energy as NeoForge's FE block capability.
package mekanism.common.integration.energy;

import mekanism.common.registration.impl.TileEntityTypeDeferredRegister;
import mekanism.common.tile.base.CapabilityTileEntity;
import net.neoforged.neoforge.capabilities.Capabilities;

public final class EnergyCompatUtils {
    private EnergyCompatUtils() {
    }

    public static <TILE extends CapabilityTileEntity> void addBlockCapabilities(TileEntityTypeDeferredRegister.BlockEntityTypeBuilder<TILE> builder) {
        builder.with(Capabilities.EnergyStorage.BLOCK, CapabilityTileEntity::getEnergyStorage);
    }
}
