// Stand-in for Mekanism's ChemicalUtil: pushes a tank's chemical into neighbouring handlers.
package mekanism.common.util;

import java.util.Collection;
import mekanism.api.Action;
import mekanism.api.AutomationType;
import mekanism.api.chemical.ChemicalStack;
import mekanism.api.chemical.IChemicalHandler;
import mekanism.api.chemical.IChemicalTank;
import net.minecraft.core.Direction;
import net.neoforged.neoforge.capabilities.BlockCapabilityCache;

/**
 * Offers each target everything the tank would give up, then extracts the offer minus what came
 * back; null handlers are skipped.
 */
public final class ChemicalUtil {
    private ChemicalUtil() {
    }

    public static void emit(Collection<BlockCapabilityCache<IChemicalHandler, Direction>> targets, IChemicalTank tank) {
        for (BlockCapabilityCache<IChemicalHandler, Direction> target : targets) {
            IChemicalHandler handler = target.getCapability();
            ChemicalStack offer = tank.extract(tank.getStored(), Action.SIMULATE, AutomationType.INTERNAL);
            if (handler != null && !offer.isEmpty()) {
                ChemicalStack left = handler.insertChemical(offer, Action.EXECUTE);
                tank.extract(offer.getAmount() - left.getAmount(), Action.EXECUTE, AutomationType.INTERNAL);
            }
        }
    }
}
