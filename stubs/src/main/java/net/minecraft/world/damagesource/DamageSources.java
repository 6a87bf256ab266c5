// Stand-in for Minecraft's DamageSources: makes damage sources by type.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public class DamageSources {
    public DamageSource thorns(Entity causingEntity) {
        return new DamageSource(DamageTypes.THORNS, causingEntity, causingEntity);
    }
}
