// Stand-in for Mekanism's IChemicalConstant: the values a chemical is registered from.
package mekanism.common.base;

public interface IChemicalConstant {
    String getName();

    int getColor();

    int getLightLevel();

    float getTemperature();

    float getDensity();
}
