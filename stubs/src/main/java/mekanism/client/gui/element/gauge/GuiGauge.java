// Stand-in for Mekanism's GuiGauge: a bar gauge whose fill height is computed, not drawn.
package mekanism.client.gui.element.gauge;

import mekanism.client.gui.IGuiWrapper;
import mekanism.client.gui.element.GuiElement;

import net.minecraft.network.chat.Component;

public abstract class GuiGauge extends GuiElement {
    protected GuiGauge(GaugeType type, IGuiWrapper gui, int x, int y) {
        super(gui, x, y, type.width, type.height, Component.literal(""));
    }

    // Fill height in pixels inside the 1 px border: at least 1 when not empty, full when at max.
    protected int scaledLevel(long amount, long max) {
        if (amount <= 0 || max <= 0) {
            return 0;
        }
        int inner = height - 2;
        return amount >= max ? inner : Math.max(1, (int) Math.round((double) amount / max * inner));
    }
}
