// Stand-in for Minecraft's BlockEntityRenderDispatcher: passed to item renderers, nothing is dispatched.
package net.minecraft.client.renderer.blockentity;

public class BlockEntityRenderDispatcher {
}
