// Stand-in for Mekanism's RenderMechanicalPipe: a transmitter block entity renderer that draws nothing.
package mekanism.client.render.transmitter;

import mekanism.common.tile.transmitter.TileEntityMechanicalPipe;

import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

public class RenderMechanicalPipe implements BlockEntityRenderer<TileEntityMechanicalPipe> {
    public RenderMechanicalPipe(BlockEntityRendererProvider.Context context) {
    }
}
