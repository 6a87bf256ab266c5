// Stand-in for Mekanism's GuiChemicalGauge: shows the tank its supplier returns on each read.
package mekanism.client.gui.element.gauge;

import java.util.List;
import java.util.function.Supplier;

import mekanism.api.chemical.IChemicalTank;
import mekanism.client.gui.IGuiWrapper;

public class GuiChemicalGauge extends GuiGauge {
    private final Supplier<IChemicalTank> tankSupplier;

    /**
     * The tank list is ignored here; Mekanism's gauge keeps it to find the shown tank's index.
     */
    public GuiChemicalGauge(Supplier<IChemicalTank> tankSupplier, Supplier<List<IChemicalTank>> tanksSupplier,
                            GaugeType type, IGuiWrapper gui, int x, int y) {
        super(type, gui, x, y);
        this.tankSupplier = tankSupplier;
    }

    public IChemicalTank getTank() {
        return tankSupplier.get();
    }

    public int getScaledLevel() {
        IChemicalTank tank = getTank();
        return scaledLevel(tank.getStored(), tank.getCapacity());
    }
}
