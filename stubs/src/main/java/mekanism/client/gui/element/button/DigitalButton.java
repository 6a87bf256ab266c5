// Stand-in for Mekanism's DigitalButton: a labelled button whose onPress() runs its click handler.
package mekanism.client.gui.element.button;

import mekanism.api.text.ILangEntry;
import mekanism.client.gui.IGuiWrapper;
import mekanism.client.gui.element.GuiElement;

public class DigitalButton extends GuiElement {
    private final IClickable onLeftClick;

    public DigitalButton(IGuiWrapper gui, int x, int y, int width, int height, ILangEntry text, IClickable onLeftClick) {
        super(gui, x, y, width, height, text.translate());
        this.onLeftClick = onLeftClick;
    }

    // A left click at the button's corner.
    public void onPress() {
        onLeftClick.onClick(this, getX(), getY());
    }
}
