// Stand-in for Minecraft's DamageType: only its registry keys and tags are used, so it carries no data.
package net.minecraft.world.damagesource;

public final class DamageType {
    private DamageType() {}
}
