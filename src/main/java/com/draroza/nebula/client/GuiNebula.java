/*
 * Client screen for a Nebula multiblock that shows its fuel, waste and energy, a status panel, and
 * a fuel-rate control. Every gauge, status line and handler reads the structure through data()
 * each time it runs, so the readouts follow the tile's current multiblock. All rate changes,
 * whether from buttons or typed text, go through sendRate. sendRate clamps the value, sends it to
 * the server, writes it into the local data, and rewrites the text field. containerTick keeps the
 * field in step with the live rate, and closes the screen once the structure has stayed unformed
 * for longer than the grace period.
 */
package com.draroza.nebula.client;

import com.draroza.nebula.NebulaLang;
import com.draroza.nebula.NebulaMultiblockData;
import com.draroza.nebula.TileEntityNebulaCasing;
import com.draroza.nebula.net.NebulaRatePacket;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import mekanism.api.text.ILangEntry;
import mekanism.client.gui.GuiMekanismTile;
import mekanism.client.gui.element.GuiInnerScreen;
import mekanism.client.gui.element.button.DigitalButton;
import mekanism.client.gui.element.gauge.GaugeType;
import mekanism.client.gui.element.gauge.GuiChemicalGauge;
import mekanism.client.gui.element.gauge.GuiEnergyGauge;
import mekanism.client.gui.element.text.GuiTextField;
import mekanism.common.inventory.container.tile.MekanismTileContainer;
import mekanism.common.util.text.InputValidator;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * The type parameter lets any TileEntityNebulaCasing subtype open this screen, since everything it
 * shows is read through tile.getMultiblock().
 */
public class GuiNebula<TILE extends TileEntityNebulaCasing> extends GuiMekanismTile<TILE, MekanismTileContainer<TILE>> {

    /** Ticks the GUI keeps open after the structure breaks before closing itself. */
    private static final int UNFORMED_GRACE_TICKS = 20;

    /**
     * Assigned in addGuiElements just before the first syncRateField call there; syncRateField
     * dereferences it, so that call must stay after this field is set.
     */
    private GuiTextField rateField;
    /**
     * Counts consecutive unformed ticks and drops back to 0 on any formed tick, so a short break
     * in the structure does not close the screen.
     */
    private int unformedTicks;
    /**
     * Last rate written into the field. Starting at NaN makes the first unforced comparison rate
     * != shownRate true, because NaN is unequal to every value.
     */
    private double shownRate = Double.NaN;

    public GuiNebula(MekanismTileContainer<TILE> container, Inventory inv, Component title) {
        super(container, inv, title);
        dynamicSlots = false;
    }

    // The Nebula structure data of the casing or port this GUI was opened from.
    private NebulaMultiblockData data() {
        // Not cached: each supplier below calls this again, so it reads whatever multiblock the
        // tile returns at that moment.
        return tile.getMultiblock();
    }

    @Override
    protected void addGuiElements() {
        super.addGuiElements();
        // Each chemical gauge gets its tank plus a one-element list of the same tank. At x 7 and x
        // 125 they sit on either side of the status screen, which spans x 27 to 123.
        addRenderableWidget(new GuiChemicalGauge(() -> data().fuelTank, () -> List.of(data().fuelTank),
                GaugeType.STANDARD, this, 7, 20));
        addRenderableWidget(new GuiChemicalGauge(() -> data().wasteTank, () -> List.of(data().wasteTank),
                GaugeType.STANDARD, this, 125, 20));
        addRenderableWidget(new GuiEnergyGauge(new GuiEnergyGauge.IEnergyInfoHandler() {
            @Override
            public long getEnergy() {
                // Read live from the energy container each time the gauge draws.
                return data().energyContainer.getEnergy();
            }

            @Override
            public long getMaxEnergy() {
                // The gauge fill is measured against the fixed ENERGY_CAPACITY, not read from the
                // energy container.
                return NebulaMultiblockData.ENERGY_CAPACITY;
            }
        }, GaugeType.STANDARD, this, 150, 20));

        // Status screen: plain-language state line plus fuel/coolant and output readout.
        addRenderableWidget(new GuiInnerScreen(this, 27, 20, 96, 33, this::statusLines));

        // FUEL RATE control: typed limit (0-100) plus quick-adjust buttons.
        addRenderableWidget(button(27, 56, 18, NebulaLang.BTN_STOP, 0, true));
        // The field spans x 47 to 97, between the STOP button (27 to 45) and the MAX button (99 to
        // 123). Pressing Enter runs applyTypedRate.
        rateField = addRenderableWidget(new GuiTextField(this, 47, 55, 50, 12));
        rateField.setEnterHandler(this::applyTypedRate);
        rateField.setInputValidator(InputValidator.DECIMAL);
        // Six characters fit the widest two-decimal rate, such as "100.00".
        rateField.setMaxLength(6);
        addRenderableWidget(button(99, 56, 24, NebulaLang.BTN_MAX, NebulaMultiblockData.MAX_RATE, true));
        // Relative buttons pass a signed step. For example, +10 at a rate of 95 asks for 105,
        // which sendRate clamps to MAX_RATE.
        addRenderableWidget(button(27, 69, 22, NebulaLang.BTN_MINUS_10, -10, false));
        addRenderableWidget(button(51, 69, 22, NebulaLang.BTN_MINUS_1, -1, false));
        addRenderableWidget(button(75, 69, 22, NebulaLang.BTN_PLUS_1, 1, false));
        addRenderableWidget(button(99, 69, 24, NebulaLang.BTN_PLUS_10, 10, false));

        // Forced, so the field shows the current rate as soon as the screen opens.
        syncRateField(true);
    }

    /**
     * A rate button. If {@code absolute}, the button sets the rate to {@code value}; otherwise it
     * nudges the current rate by {@code value}. The result goes through {@link #sendRate}.
     */
    private DigitalButton button(int x, int y, int width, ILangEntry lang, double value, boolean absolute) {
        return new DigitalButton(this, x, y, width, 12, lang, (element, mouseX, mouseY) -> {
            // The current rate is read at click time, and sendRate updates it locally, so quick
            // clicks add up without waiting for the server: two +10 clicks from 50 give 70.
            sendRate(absolute ? value : data().rateLimit + value);
            return true;
        });
    }

    /**
     * Builds three lines, recomputed whenever the inner screen asks for them: the status, the fuel
     * and coolant amounts, then either instability or energy output.
     */
    private List<Component> statusLines() {
        NebulaMultiblockData d = data();
        List<Component> lines = new ArrayList<>(3);
        // A switch expression over the status enum must handle every constant. Only BURNING
        // includes the current rate.
        lines.add(switch (d.getStatus()) {
            case BURNING -> Component.translatable(NebulaLang.STATUS_BURNING.getTranslationKey(), fmtRate(d.rateLimit));
            case STOPPED -> Component.translatable(NebulaLang.STATUS_STOPPED.getTranslationKey());
            case NO_FUEL -> Component.translatable(NebulaLang.STATUS_NO_FUEL.getTranslationKey());
            case OVERHEATING -> Component.translatable(NebulaLang.STATUS_OVERHEATING.getTranslationKey());
            case WASTE_SHUTDOWN -> Component.translatable(NebulaLang.STATUS_WASTE_SHUTDOWN.getTranslationKey());
            case ENERGY_FULL -> Component.translatable(NebulaLang.STATUS_ENERGY_FULL.getTranslationKey());
        });
        // Liquid fuel is added as " +N" only when some is present. For example, 1200 stored and
        // 500 liquid shows "1,200 +500".
        long liquid = d.fluidFuelTank.getFluidAmount();
        lines.add(Component.translatable(
                (d.developer ? NebulaLang.FUEL_COOLANT_H2 : NebulaLang.FUEL_COOLANT).getTranslationKey(),
                fmtInt(d.fuelTank.getStored()) + (liquid > 0 ? " +" + fmtInt(liquid) : ""),
                fmtInt(d.coolantTank.getFluidAmount())));
        // Any instability above 0.0005 replaces the output line and is shown as a rounded
        // percentage: 0.237 shows 24.
        if (d.instability > 0.0005) {
            lines.add(Component.translatable(NebulaLang.INSTABILITY.getTranslationKey(), Math.round(d.instability * 100)));
        } else {
            lines.add(Component.translatable(NebulaLang.OUTPUT.getTranslationKey(), fmtEnergy(d.getEnergyPerTick())));
        }
        return lines;
    }

    /** Parses the typed rate and sends it to the server, re-syncing the field with the result. */
    private void applyTypedRate() {
        String text = rateField.getText();
        // Empty text is ignored and the field is left as the player typed it.
        if (text.isEmpty()) {
            return;
        }
        try {
            sendRate(Double.parseDouble(text));
        } catch (NumberFormatException ignored) {
            // If the text cannot be parsed, the field is reset to the live rate.
            syncRateField(true);
        }
    }

    /** Clamps {@code rate} to 0-100, asks the server to apply it, and echoes it locally. */
    private void sendRate(double rate) {
        // For example, 150 becomes MAX_RATE and -5 becomes 0. The server handler applies the same
        // clamp again.
        rate = Math.max(0, Math.min(NebulaMultiblockData.MAX_RATE, rate));
        PacketDistributor.sendToServer(new NebulaRatePacket(tile.getBlockPos(), rate));
        // Local echo, so the status line and relative buttons see the new rate before any server
        // update arrives.
        data().rateLimit = rate;
        // Forced, so the field is rewritten even while it still has focus after Enter.
        syncRateField(true);
    }

    /** Rewrites the rate field from the live value; unless forced, never while the player is editing it. */
    private void syncRateField(boolean force) {
        double rate = data().rateLimit;
        // Unforced updates happen only when the rate has changed and the field is not focused, so
        // server changes never overwrite text the player is typing.
        if (force || (rate != shownRate && !rateField.isFocused())) {
            shownRate = rate;
            rateField.setText(fmtRate(rate));
        }
    }

    @Override
    public void containerTick() {
        super.containerTick();
        if (data().isFormed()) {
            unformedTicks = 0;
        } else if (++unformedTicks > UNFORMED_GRACE_TICKS) {
            onClose();
            // Returns right away so the field is not synced after the screen has closed.
            return;
        }
        syncRateField(false);
    }

    @Override
    protected void drawForegroundText(GuiGraphics g, int mouseX, int mouseY) {
        renderTitleText(g);
        super.drawForegroundText(g, mouseX, mouseY);
    }

    private static String fmtRate(double rate) {
        // Whole values print without decimals and others print with two, using Locale.ROOT so the
        // separator is always a dot: 25.0 gives "25" and 12.5 gives "12.50".
        return rate == Math.rint(rate) ? Long.toString((long) rate) : String.format(Locale.ROOT, "%.2f", rate);
    }

    private static String fmtInt(long value) {
        // Groups thousands with commas under Locale.ROOT: 1234567 gives "1,234,567".
        return String.format(Locale.ROOT, "%,d", value);
    }

    private static final String[] ENERGY_UNITS = new String[]{"J", "kJ", "MJ", "GJ", "TJ", "PJ"};

    private static String fmtEnergy(double joules) {
        int unit = 0;
        // Divides by 1000 until the value is below 1000 or the unit reaches PJ. For example,
        // 2,500,000 gives "2.50 MJ/t", 3,000,000 gives "3 MJ/t", and 5e18 stays in PJ as "5000
        // PJ/t".
        while (joules >= 1000 && unit < ENERGY_UNITS.length - 1) {
            joules /= 1000;
            unit++;
        }
        return String.format(Locale.ROOT, joules == Math.rint(joules) ? "%.0f %s/t" : "%.2f %s/t", joules, ENERGY_UNITS[unit]);
    }
}
