// Stand-in for Mekanism's ForgeEnergyIntegration: NeoForge's FE capability over a side's energy containers (1 FE = 1 J here).
package mekanism.common.integration.energy.forgeenergy;

import java.util.List;
import mekanism.api.Action;
import mekanism.api.AutomationType;
import mekanism.api.energy.IEnergyContainer;
import mekanism.api.math.MathUtils;
import net.neoforged.neoforge.energy.IEnergyStorage;

public record ForgeEnergyIntegration(List<IEnergyContainer> containers) implements IEnergyStorage {
    private static Action action(boolean simulate) {
        return simulate ? Action.SIMULATE : Action.EXECUTE;
    }

    @Override
    public int receiveEnergy(int maxReceive, boolean simulate) {
        long left = maxReceive;
        for (IEnergyContainer container : containers) {
            left = container.insert(left, action(simulate), AutomationType.EXTERNAL);
        }
        return (int) (maxReceive - left);
    }

    @Override
    public int extractEnergy(int maxExtract, boolean simulate) {
        long taken = 0;
        for (IEnergyContainer container : containers) {
            taken += container.extract(maxExtract - taken, action(simulate), AutomationType.EXTERNAL);
        }
        return (int) taken;
    }

    @Override
    public int getEnergyStored() {
        return MathUtils.clampToInt(containers.stream().mapToLong(IEnergyContainer::getEnergy).sum());
    }

    @Override
    public int getMaxEnergyStored() {
        return MathUtils.clampToInt(containers.stream().mapToLong(IEnergyContainer::getMaxEnergy).sum());
    }

    @Override
    public boolean canExtract() {
        return extractEnergy(1, true) > 0;
    }

    @Override
    public boolean canReceive() {
        return receiveEnergy(1, true) > 0;
    }
}
