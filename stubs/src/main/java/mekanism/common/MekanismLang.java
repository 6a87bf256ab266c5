// Stand-in for Mekanism's MekanismLang: the translation keys the draroza mod and these stand-ins use.
package mekanism.common;

import mekanism.api.text.ILangEntry;

/**
 * Holds only these twelve keys; Mekanism's enum has many more entries.
 */
public enum MekanismLang implements ILangEntry {
    DESCRIPTION_CABLE("description.mekanism.universal_cable"),
    DESCRIPTION_TUBE("description.mekanism.pressurized_tube"),
    DESCRIPTION_PIPE("description.mekanism.mechanical_pipe"),
    DESCRIPTION_CONDUCTOR("description.mekanism.thermodynamic_conductor"),
    DESCRIPTION_INDUCTION_CELL("description.mekanism.induction_cell"),
    DESCRIPTION_INDUCTION_PROVIDER("description.mekanism.induction_provider"),
    HOLD_FOR_DESCRIPTION("tooltip.mekanism.hold_for_description"),
    CAPACITY_MB_PER_TICK("tooltip.mekanism.capacity_mb_per_tick"),
    PUMP_RATE_MB("tooltip.mekanism.pump_rate_mb"),
    CONDUCTION("tooltip.mekanism.conduction"),
    INSULATION("tooltip.mekanism.insulation"),
    HEAT_CAPACITY("tooltip.mekanism.heat_capacity");

    private final String key;

    MekanismLang(String key) {
        this.key = key;
    }

    @Override
    public String getTranslationKey() {
        return key;
    }
}
