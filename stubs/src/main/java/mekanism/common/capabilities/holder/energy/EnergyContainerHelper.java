// Stand-in for Mekanism's EnergyContainerHelper: builds a tile's energy container holder.
package mekanism.common.capabilities.holder.energy;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import mekanism.api.energy.IEnergyContainer;
import net.minecraft.core.Direction;

public final class EnergyContainerHelper {
    private final List<IEnergyContainer> containers = new ArrayList<>();

    private EnergyContainerHelper() {
    }

    // The stand-in has no side configuration, so every side (and no side) sees every container.
    public static EnergyContainerHelper forSide(Supplier<Direction> facingSupplier) {
        return new EnergyContainerHelper();
    }

    public void addContainer(IEnergyContainer container) {
        containers.add(container);
    }

    public IEnergyContainerHolder build() {
        List<IEnergyContainer> view = List.copyOf(containers);
        return side -> view;
    }
}
