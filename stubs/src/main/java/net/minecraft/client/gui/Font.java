// Stand-in for Minecraft's Font: text measuring only, nothing is drawn.
package net.minecraft.client.gui;

public class Font {
    // Every character counts as 6 px, the advance of most glyphs in the default font.
    private static final int CHAR_WIDTH = 6;

    public String plainSubstrByWidth(String text, int maxWidth) {
        return text.substring(0, Math.min(text.length(), maxWidth / CHAR_WIDTH));
    }
}
