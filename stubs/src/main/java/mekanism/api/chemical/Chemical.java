// Stand-in for Mekanism's Chemical: a registered gas/slurry kind with its tint and properties.
package mekanism.api.chemical;

import mekanism.api.MekanismAPI;
import net.minecraft.core.Holder;

public class Chemical {
    private final int tint;
    private final int lightLevel;
    private final float temperature;
    private final float density;

    /**
     * Takes raw values; Mekanism's Chemical is built from a ChemicalBuilder.
     */
    public Chemical(int tint, int lightLevel, float temperature, float density) {
        this.tint = tint;
        this.lightLevel = lightLevel;
        this.temperature = temperature;
        this.density = density;
    }

    public boolean isEmptyType() {
        return this == MekanismAPI.EMPTY_CHEMICAL;
    }

    public Holder<Chemical> getAsHolder() {
        return MekanismAPI.CHEMICAL_REGISTRY.wrapAsHolder(this);
    }

    public int getTint() {
        return tint;
    }

    public int getLightLevel() {
        return lightLevel;
    }

    public float getTemperature() {
        return temperature;
    }

    public float getDensity() {
        return density;
    }
}
