// Stand-in for Mekanism's CableUtils: pushes a container's energy into neighbouring handlers.
package mekanism.common.util;

import java.util.Collection;
import mekanism.api.Action;
import mekanism.api.AutomationType;
import mekanism.api.energy.IEnergyContainer;
import mekanism.api.math.MathUtils;
import mekanism.common.integration.energy.BlockEnergyCapabilityCache;
import net.neoforged.neoforge.energy.IEnergyStorage;

/**
 * Offers each target all the energy the container would give up, clamped to int, then extracts
 * only what it accepted; null handlers are skipped.
 */
public final class CableUtils {
    private CableUtils() {
    }

    public static void emit(Collection<BlockEnergyCapabilityCache> targets, IEnergyContainer container) {
        for (BlockEnergyCapabilityCache target : targets) {
            IEnergyStorage handler = target.getCapability();
            long offer = container.extract(container.getEnergy(), Action.SIMULATE, AutomationType.INTERNAL);
            if (handler != null && offer > 0) {
                int accepted = handler.receiveEnergy(MathUtils.clampToInt(offer), false);
                container.extract(accepted, Action.EXECUTE, AutomationType.INTERNAL);
            }
        }
    }
}
