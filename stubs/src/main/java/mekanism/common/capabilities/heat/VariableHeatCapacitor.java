// Stand-in for Mekanism's VariableHeatCapacitor: stored heat with capacity, inverse conduction and insulation.
package mekanism.common.capabilities.heat;

import java.util.function.DoubleSupplier;
import mekanism.api.IContentsListener;

/**
 * Offers no heat transfer or direct heat access, unlike Mekanism's capacitor, whose handleHeat
 * moves heat in and out.
 */
public class VariableHeatCapacitor {
    private static final double AMBIENT_TEMPERATURE = 300;

    // Read on every use; the draroza conductors replace both by reflection.
    private DoubleSupplier conductionCoefficientSupplier;
    private DoubleSupplier insulationCoefficientSupplier;
    private final IContentsListener listener;
    private double heatCapacity;
    private double storedHeat;

    private VariableHeatCapacitor(double heatCapacity, DoubleSupplier conduction, DoubleSupplier insulation, IContentsListener listener) {
        this.heatCapacity = heatCapacity;
        this.conductionCoefficientSupplier = conduction;
        this.insulationCoefficientSupplier = insulation;
        this.listener = listener;
        this.storedHeat = heatCapacity * AMBIENT_TEMPERATURE;
    }

    public static VariableHeatCapacitor create(double heatCapacity, DoubleSupplier conduction, DoubleSupplier insulation,
          IContentsListener listener) {
        return new VariableHeatCapacitor(heatCapacity, conduction, insulation, listener);
    }

    public double getInverseConduction() {
        return conductionCoefficientSupplier.getAsDouble();
    }

    public double getInverseInsulation() {
        return insulationCoefficientSupplier.getAsDouble();
    }

    public double getHeatCapacity() {
        return heatCapacity;
    }

    // With updateHeat the temperature is kept and the stored heat follows the new capacity.
    public void setHeatCapacity(double capacity, boolean updateHeat) {
        if (updateHeat) {
            storedHeat = capacity * getTemperature();
        }
        heatCapacity = capacity;
        changed();
    }

    public double getTemperature() {
        return storedHeat / heatCapacity;
    }

    private void changed() {
        if (listener != null) {
            listener.onContentsChanged();
        }
    }
}
