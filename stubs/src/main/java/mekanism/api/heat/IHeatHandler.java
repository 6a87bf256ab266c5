// Stand-in for Mekanism's IHeatHandler: the heat capability.
package mekanism.api.heat;

public interface IHeatHandler {
    double getTotalTemperature();
}
