package com.draroza.arsenal.entity;

import com.draroza.arsenal.Config;
import com.draroza.arsenal.registry.ModEntities;
import com.draroza.arsenal.registry.ModItems;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * The Oblivion Launcher's rocket, a thrown-item projectile. It explodes where it hits with the
 * configured power and is then gone.
 */
public class OblivionRocket extends ThrowableItemProjectile {

    public OblivionRocket(EntityType<? extends OblivionRocket> type, Level level) {
        super(type, level);
    }

    public OblivionRocket(Level level, LivingEntity owner) {
        super(ModEntities.OBLIVION_ROCKET.get(), owner, level);
    }

    @Override
    protected Item getDefaultItem() {
        return ModItems.OBLIVION_ROCKET.get();
    }

    @Override
    protected void onHit(HitResult result) {
        super.onHit(result);
        if (level().isClientSide || isRemoved()) return;
        Vec3 at = result.getLocation();
        // Without breaksBlocks the blast still hurts entities but leaves the terrain alone.
        level().explode(this, at.x, at.y, at.z, Config.ROCKET_POWER.get().floatValue(),
                Config.ROCKET_BREAKS_BLOCKS.get() ? Level.ExplosionInteraction.TNT : Level.ExplosionInteraction.NONE);
        discard();
    }
}
