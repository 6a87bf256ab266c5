// Stand-in for Minecraft's AbstractWidget: bounds, message, active flag, focus and tooltip of a widget.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

/**
 * Keeps bounds, message, focus and tooltip; x and y are final here, while Minecraft widgets can be
 * moved.
 */
public abstract class AbstractWidget {
    private final int x;
    private final int y;
    protected final int width;
    protected final int height;
    protected Component message;
    public boolean active = true;
    private boolean focused;
    private Tooltip tooltip;

    public AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public Component getMessage() {
        return message;
    }

    public boolean isFocused() {
        return focused;
    }

    public void setFocused(boolean focused) {
        this.focused = focused;
    }

    public void setTooltip(Tooltip tooltip) {
        this.tooltip = tooltip;
    }
}
