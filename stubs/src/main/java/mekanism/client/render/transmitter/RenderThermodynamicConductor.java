// Stand-in for Mekanism's RenderThermodynamicConductor: a transmitter block entity renderer that draws nothing.
package mekanism.client.render.transmitter;

import mekanism.common.tile.transmitter.TileEntityThermodynamicConductor;

import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

public class RenderThermodynamicConductor implements BlockEntityRenderer<TileEntityThermodynamicConductor> {
    public RenderThermodynamicConductor(BlockEntityRendererProvider.Context context) {
    }
}
