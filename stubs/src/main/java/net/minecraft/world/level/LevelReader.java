// Stand-in for Minecraft's LevelReader: a block getter with a build height.
package net.minecraft.world.level;

public interface LevelReader extends BlockAndTintGetter {
    int getMinBuildHeight();

    // Exclusive.
    int getMaxBuildHeight();
}
