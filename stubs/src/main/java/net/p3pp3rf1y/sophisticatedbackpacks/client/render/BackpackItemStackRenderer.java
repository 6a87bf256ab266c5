// Stand-in for SB's BackpackItemStackRenderer: the backpack item renderer (draws nothing here).
package net.p3pp3rf1y.sophisticatedbackpacks.client.render;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;

public class BackpackItemStackRenderer extends BlockEntityWithoutLevelRenderer {
    public BackpackItemStackRenderer(BlockEntityRenderDispatcher dispatcher, EntityModelSet models) {
        super(dispatcher, models);
    }
}
