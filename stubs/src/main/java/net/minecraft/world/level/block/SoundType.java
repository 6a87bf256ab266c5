// Stand-in for Minecraft's SoundType: a block's step/break sound set (sounds are not played).
package net.minecraft.world.level.block;

public final class SoundType {
    public static final SoundType STONE = new SoundType();
    public static final SoundType NETHERITE_BLOCK = new SoundType();

    private SoundType() {
    }
}
