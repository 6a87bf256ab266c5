// Stand-in for Minecraft's BlockEntityRenderer: the type a block entity's renderer has; drawing does nothing.
package net.minecraft.client.renderer.blockentity;

import net.minecraft.world.level.block.entity.BlockEntity;

public interface BlockEntityRenderer<T extends BlockEntity> {
}
