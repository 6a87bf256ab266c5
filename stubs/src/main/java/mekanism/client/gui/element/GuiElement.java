// Stand-in for Mekanism's GuiElement: the base widget of Mekanism screens.
package mekanism.client.gui.element;

import mekanism.client.gui.IGuiWrapper;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public abstract class GuiElement extends AbstractWidget {
    protected GuiElement(IGuiWrapper gui, int x, int y, int width, int height, Component text) {
        // Coordinates are used as absolute; Mekanism offsets them by the screen's left and top.
        super(x, y, width, height, text);
    }

    @FunctionalInterface
    public interface IClickable {
        boolean onClick(GuiElement element, int mouseX, int mouseY);
    }
}
