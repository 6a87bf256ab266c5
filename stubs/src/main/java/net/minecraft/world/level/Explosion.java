// Stand-in for Minecraft's Explosion: the record of one explosion (Level.explosions keeps them).
package net.minecraft.world.level;

import net.minecraft.world.entity.Entity;

public record Explosion(Entity source, double x, double y, double z, float radius, Level.ExplosionInteraction interaction) {
}
