/*
 * Makes a conductor use configurable heat transfer values. The constructor calls applyValues,
 * which uses reflection to point the inherited VariableHeatCapacitor's conduction and insulation
 * supplier fields at the subclass's abstract getters, then sets the heat capacity through the
 * public setter. The field handles are resolved once under a class lock and shared by every
 * instance. Any failure sets reflectionFailed, after which each later conductor keeps the values
 * the superclass set up. getBaseColor takes the beam colour from the subclass's tint().
 */
package com.draroza.cable;

import com.mojang.logging.LogUtils;

import java.lang.reflect.Field;
import java.util.function.DoubleSupplier;

import mekanism.common.capabilities.heat.VariableHeatCapacitor;
import mekanism.common.content.network.transmitter.ThermodynamicConductor;
import mekanism.common.lib.Color;
import mekanism.common.tile.transmitter.TileEntityTransmitter;

import net.minecraft.core.Holder;
import net.minecraft.world.level.block.Block;

import org.slf4j.Logger;

/**
 * Conductor with Supernova-derived thermal transfer and the visual marker.
 */
public abstract class BoostedThermodynamicConductor extends ThermodynamicConductor {

    private static final Logger LOGGER = LogUtils.getLogger();

    // Lazily-resolved reflection handles, shared by all conductors.
    private static Field conductionField;
    private static Field insulationField;
    private static boolean reflectionFailed;

    /**
     * applyValues runs after super so the inherited buffer exists, but it calls the subclass's
     * heatCapacity() before that subclass's own fields are initialised, so overrides must not
     * depend on instance fields.
     */
    protected BoostedThermodynamicConductor(Holder<Block> blockProvider, TileEntityTransmitter tile) {
        super(blockProvider, tile);
        applyValues();
    }

    protected abstract double inverseConduction();

    protected abstract double inverseInsulation();

    protected abstract double heatCapacity();

    /**
     * Visual marker: the beam colour.
     */
    protected abstract Color tint();

    @Override
    public Color getBaseColor() {
        return tint();
    }

    private void applyValues() {
        if (!initReflection()) {
            return;
        }
        try {
            VariableHeatCapacitor heat = this.buffer;
            // Method references rather than current values, so the capacitor gets a fresh value
            // from the subclass each time it calls the supplier.
            DoubleSupplier newConduction = this::inverseConduction;
            DoubleSupplier newInsulation = this::inverseInsulation;
            conductionField.set(heat, newConduction);
            insulationField.set(heat, newInsulation);

            double desiredCapacity = heatCapacity();
            // A zero or negative configured capacity leaves the upstream capacity in place, and an
            // equal value skips a needless temperature re-derivation.
            if (desiredCapacity > 0 && desiredCapacity != heat.getHeatCapacity()) {
                // needsUpdate=true, so VariableHeatCapacitor re-derives temperature on the new
                // capacity. No reflection needed.
                heat.setHeatCapacity(desiredCapacity, true);
            }
        } catch (ReflectiveOperationException | RuntimeException e) {
            // Falls back to upstream's tier values.
            reflectionFailed = true;
            LOGGER.error("Mekanism: Nebula could not apply custom conductor values; falling back to ULTIMATE tier values", e);
        }
    }

    /**
     * Synchronized + reflectionFailed-first, so concurrent constructions resolve the fields only once.
     */
    private static synchronized boolean initReflection() {
        if (reflectionFailed) {
            return false;
        }
        // A null conductionField means lookup has not run yet. If the second lookup throws, the
        // first stays set, but reflectionFailed then makes this method return false before that
        // half-resolved state is used.
        if (conductionField == null) {
            try {
                conductionField = VariableHeatCapacitor.class.getDeclaredField("conductionCoefficientSupplier");
                insulationField = VariableHeatCapacitor.class.getDeclaredField("insulationCoefficientSupplier");
                conductionField.setAccessible(true);
                insulationField.setAccessible(true);
            } catch (ReflectiveOperationException | RuntimeException e) { // SecurityException extends RuntimeException
                reflectionFailed = true;
                LOGGER.error("Mekanism: Nebula could not find the heat capacitor fields; conductors use ULTIMATE tier values", e);
                return false;
            }
        }
        return true;
    }
}
