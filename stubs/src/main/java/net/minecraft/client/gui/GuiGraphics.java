// Stand-in for Minecraft's GuiGraphics: screens draw through it, and drawing does nothing.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class GuiGraphics {
    public void drawString(Font font, String text, int x, int y, int color) {
    }

    public void drawString(Font font, Component text, int x, int y, int color) {
    }

    public void drawCenteredString(Font font, String text, int x, int y, int color) {
    }

    public void drawCenteredString(Font font, Component text, int x, int y, int color) {
    }
}
