// Stand-in for Minecraft's BlockAndTintGetter: the block view a colour handler reads.
package net.minecraft.world.level;

public interface BlockAndTintGetter extends BlockGetter {
}
