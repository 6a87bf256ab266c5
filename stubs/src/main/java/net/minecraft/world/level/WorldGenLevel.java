// Stand-in for Minecraft's WorldGenLevel: the level a feature places blocks into.
package net.minecraft.world.level;

public interface WorldGenLevel extends LevelAccessor {
}
