// Stand-in for Mekanism's RenderUniversalCable: a transmitter block entity renderer that draws nothing.
package mekanism.client.render.transmitter;

import mekanism.common.tile.transmitter.TileEntityUniversalCable;

import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

public class RenderUniversalCable implements BlockEntityRenderer<TileEntityUniversalCable> {
    public RenderUniversalCable(BlockEntityRendererProvider.Context context) {
    }
}
