// Stand-in for Mekanism's GuiEnergyGauge: fills by the energy and maximum its info handler reports.
package mekanism.client.gui.element.gauge;

import mekanism.client.gui.IGuiWrapper;

public class GuiEnergyGauge extends GuiGauge {
    private final IEnergyInfoHandler infoHandler;

    public GuiEnergyGauge(IEnergyInfoHandler infoHandler, GaugeType type, IGuiWrapper gui, int x, int y) {
        super(type, gui, x, y);
        this.infoHandler = infoHandler;
    }

    public int getScaledLevel() {
        return scaledLevel(infoHandler.getEnergy(), infoHandler.getMaxEnergy());
    }

    public interface IEnergyInfoHandler {
        long getEnergy();

        long getMaxEnergy();
    }
}
