// Stand-in for Mekanism's ChemicalConstants: the values of the Mekanism chemicals the draroza mod uses.
package mekanism.common;

import mekanism.common.base.IChemicalConstant;

/**
 * Declares only hydrogen; Mekanism's enum lists many more chemicals.
 */
public enum ChemicalConstants implements IChemicalConstant {
    HYDROGEN("hydrogen", 0xFFFFFFFF, 0, 20.28F, 70.85F);

    private final String name;
    private final int color;
    private final int lightLevel;
    private final float temperature;
    private final float density;

    ChemicalConstants(String name, int color, int lightLevel, float temperature, float density) {
        this.name = name;
        this.color = color;
        this.lightLevel = lightLevel;
        this.temperature = temperature;
        this.density = density;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getColor() {
        return color;
    }

    @Override
    public int getLightLevel() {
        return lightLevel;
    }

    @Override
    public float getTemperature() {
        return temperature;
    }

    @Override
    public float getDensity() {
        return density;
    }
}
