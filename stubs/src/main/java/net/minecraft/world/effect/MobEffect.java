// Stand-in for Minecraft's MobEffect: an effect kind, known by its registry holder.
package net.minecraft.world.effect;

public class MobEffect {
}
