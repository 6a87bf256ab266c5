// Stand-in for Minecraft's ParticleTypes: the particles the draroza mod spawns.
package net.minecraft.core.particles;

public final class ParticleTypes {
    public static final SimpleParticleType PORTAL = new SimpleParticleType();
    public static final SimpleParticleType REVERSE_PORTAL = new SimpleParticleType();

    private ParticleTypes() {
    }
}
