// Stand-in for Mekanism's GuiInnerScreen: a text panel whose lines come from a supplier on each read.
package mekanism.client.gui.element;

import java.util.List;
import java.util.function.Supplier;

import mekanism.client.gui.IGuiWrapper;

import net.minecraft.network.chat.Component;

public class GuiInnerScreen extends GuiElement {
    private final Supplier<List<Component>> renderStrings;

    public GuiInnerScreen(IGuiWrapper gui, int x, int y, int width, int height, Supplier<List<Component>> renderStrings) {
        super(gui, x, y, width, height, Component.literal(""));
        this.renderStrings = renderStrings;
    }

    // The lines the panel would draw now.
    public List<Component> getRenderStrings() {
        return renderStrings.get();
    }
}
