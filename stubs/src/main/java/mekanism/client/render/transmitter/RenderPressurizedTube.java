// Stand-in for Mekanism's RenderPressurizedTube: a transmitter block entity renderer that draws nothing.
package mekanism.client.render.transmitter;

import mekanism.common.tile.transmitter.TileEntityPressurizedTube;

import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

public class RenderPressurizedTube implements BlockEntityRenderer<TileEntityPressurizedTube> {
    public RenderPressurizedTube(BlockEntityRendererProvider.Context context) {
    }
}
