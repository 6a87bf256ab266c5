// Stand-in for Minecraft's OverlayTexture: the packed "no overlay" coordinate.
package net.minecraft.client.renderer.texture;

public class OverlayTexture {
    // Packed overlay u 0, v 10 (v in the high 16 bits).
    public static final int NO_OVERLAY = 10 << 16;
}
