/*
 * Maps each text the nebula screens, block descriptions and messages show to a translation key.
 * Mekanism's text helpers read the key through getTranslationKey, so renaming a key here requires
 * the same change in the language files.
 */
package com.draroza.nebula;

import mekanism.api.text.ILangEntry;

public enum NebulaLang implements ILangEntry {
    /**
     * The key prefix shows where the text is used: gui, description or message.
     */
    TITLE("gui.draroza.artificial_nebula"),
    DESC_CASING("description.draroza.artificial_nebula_casing"),
    DESC_PORT("description.draroza.artificial_nebula_port"),
    NOT_ASSEMBLED("message.draroza.not_assembled"),
    STATUS_BURNING("gui.draroza.status.burning"),
    STATUS_STOPPED("gui.draroza.status.stopped"),
    STATUS_NO_FUEL("gui.draroza.status.no_fuel"),
    STATUS_OVERHEATING("gui.draroza.status.overheating"),
    STATUS_WASTE_SHUTDOWN("gui.draroza.status.waste_shutdown"),
    INSTABILITY("gui.draroza.instability"),
    WARN_CRITICAL("message.draroza.critical_warning"),
    FUEL_COOLANT("gui.draroza.fuel_coolant"),
    STATUS_ENERGY_FULL("gui.draroza.status.energy_full"),
    HYDROGEN("gui.draroza.hydrogen"),
    DEV_TITLE("gui.draroza.developer_artificial_nebula"),
    DEV_DESC_PORT("description.draroza.developer_artificial_nebula_port"),
    FUEL_COOLANT_H2("gui.draroza.fuel_coolant_h2"),
    OUTPUT("gui.draroza.output"),
    BURN_RATE("gui.draroza.burn_rate"),
    BTN_STOP("gui.draroza.button.stop"),
    BTN_MAX("gui.draroza.button.max"),
    /**
     * Each burn-rate button needs its own label key, hence one constant per step of -10, -1, +1
     * and +10.
     */
    BTN_MINUS_10("gui.draroza.button.minus_10"),
    BTN_MINUS_1("gui.draroza.button.minus_1"),
    BTN_PLUS_1("gui.draroza.button.plus_1"),
    BTN_PLUS_10("gui.draroza.button.plus_10");

    private final String key;

    NebulaLang(String key) {
        this.key = key;
    }

    @Override
    public String getTranslationKey() {
        return key;
    }
}
