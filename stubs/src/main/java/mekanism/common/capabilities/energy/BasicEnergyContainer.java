// Stand-in for Mekanism's BasicEnergyContainer: an energy container that really fills and drains.
package mekanism.common.capabilities.energy;

import java.util.function.LongSupplier;
import java.util.function.Predicate;
import mekanism.api.Action;
import mekanism.api.AutomationType;
import mekanism.api.IContentsListener;
import mekanism.api.energy.IEnergyContainer;

public class BasicEnergyContainer implements IEnergyContainer {
    private final LongSupplier maxEnergy;
    private final Predicate<AutomationType> canExtract;
    private final Predicate<AutomationType> canInsert;
    private final IContentsListener listener;
    private long stored;

    public BasicEnergyContainer(LongSupplier maxEnergy, Predicate<AutomationType> canExtract, Predicate<AutomationType> canInsert,
          IContentsListener listener) {
        this.maxEnergy = maxEnergy;
        this.canExtract = canExtract;
        this.canInsert = canInsert;
        this.listener = listener;
    }

    @Override
    public long getEnergy() {
        return stored;
    }

    @Override
    public void setEnergy(long energy) {
        stored = Math.max(0, Math.min(energy, getMaxEnergy()));
        if (listener != null) {
            listener.onContentsChanged();
        }
    }

    @Override
    public long getMaxEnergy() {
        return maxEnergy.getAsLong();
    }

    @Override
    public long insert(long amount, Action action, AutomationType automationType) {
        if (amount <= 0 || !canInsert.test(automationType)) {
            return amount;
        }
        long accepted = Math.min(amount, getNeeded());
        if (accepted > 0 && action.execute()) {
            setEnergy(stored + accepted);
        }
        return amount - accepted;
    }

    @Override
    public long extract(long amount, Action action, AutomationType automationType) {
        if (amount <= 0 || !canExtract.test(automationType)) {
            return 0;
        }
        long taken = Math.min(amount, stored);
        if (taken > 0 && action.execute()) {
            setEnergy(stored - taken);
        }
        return taken;
    }
}
