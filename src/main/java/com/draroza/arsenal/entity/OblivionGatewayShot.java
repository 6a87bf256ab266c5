package com.draroza.arsenal.entity;

import com.draroza.arsenal.registry.ModEntities;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * An Oblivion Gateway thrown as a snowball-style projectile. On impact it opens gateways
 * at the struck point.
 * <p>
 * If the shot has a destination ({@link #setExit}) it opens a coordinate pair — an entrance
 * where it landed and an exit at {@link #exitPos} in {@link #destDim}. Otherwise it opens a
 * single thrown gateway at the landing point.
 */
public class OblivionGatewayShot extends ThrowableItemProjectile {

    /**
     * Not read by the flight code here; the shot keeps whatever velocity it is launched with.
     */
    public static final float SPEED = 2.0f;

    /** After this many ticks without a hit, the shot opens at its current position. */
    private static final int MAX_AGE = 60;

    /** Where the exit lands. Null = single (thrown) mode. */
    private ResourceLocation destDim;
    private Vec3 exitPos;
    private float exitYaw;

    public OblivionGatewayShot(EntityType<? extends OblivionGatewayShot> type, Level level) {
        super(type, level);
        // Without gravity the shot flies straight until it hits something or MAX_AGE runs out.
        setNoGravity(true);
    }

    public OblivionGatewayShot(Level level, LivingEntity owner) {
        super(ModEntities.OBLIVION_GATEWAY_SHOT.get(), owner, level);
        setNoGravity(true);
    }

    /** Configure a coordinate destination before the shot is launched. */
    public void setExit(ResourceLocation dim, Vec3 pos, float yaw) {
        this.destDim = dim;
        this.exitPos = pos;
        this.exitYaw = yaw;
    }

    @Override
    protected Item getDefaultItem() {
        return Items.SNOWBALL;
    }

    @Override
    public void tick() {
        super.tick();
        // Clients only draw the trail. The timeout is checked on the server alone, so the gateway
        // opens there.
        if (level().isClientSide) {
            // Trail along the actual travelled path: interpolate samples between the last and
            // current position so the streak has no gaps.
            Vec3 from = new Vec3(xo, yo, zo);
            Vec3 to = position();
            // One sample per 0.3 blocks travelled, clamped to 1..14. A 2-block step gives (int)
            // 6.67 = 6 samples.
            int steps = Mth.clamp((int) (from.distanceTo(to) / 0.3), 1, 14);
            for (int i = 0; i < steps; i++) {
                // (i + 1) / steps runs from 1/steps up to exactly 1. The last sample lands on the
                // current position and the start point isn't redrawn.
                Vec3 p = from.lerp(to, (i + 1) / (double) steps);
                // Each sample is jittered by up to ±0.125 on every axis.
                double jx = (random.nextDouble() - 0.5) * 0.25;
                double jy = (random.nextDouble() - 0.5) * 0.25;
                double jz = (random.nextDouble() - 0.5) * 0.25;
                level().addParticle(ParticleTypes.PORTAL, p.x + jx, p.y + jy, p.z + jz,
                        random.nextGaussian() * 0.3, -random.nextDouble() * 0.2, random.nextGaussian() * 0.3);
            }
        } else if (tickCount > MAX_AGE && !isRemoved()) {
            // The timeout passes no block, so placement takes the no-face branch (towardShooter,
            // fixed drop).
            openPair(position(), null);
        }
    }

    @Override
    protected void onHit(HitResult result) {
        super.onHit(result);
        // openPair always ends in discard(). Skipping removed shots stops a second opening after
        // the shot has already opened.
        if (level().isClientSide || isRemoved()) return;
        // Entity hits carry no block face and are placed like a timeout.
        openPair(result.getLocation(), result instanceof BlockHitResult bhr ? bhr : null);
    }

    private void openPair(Vec3 hit, BlockHitResult block) {
        if (!(level() instanceof ServerLevel here)) {
            discard();
            return;
        }

        here.sendParticles(ParticleTypes.PORTAL, hit.x, hit.y, hit.z, 32, 0.3, 0.3, 0.3, 0.6);

        boolean coords = destDim != null && exitPos != null;
        ServerLevel there = null;
        if (coords) {
            there = here.getServer().getLevel(ResourceKey.create(Registries.DIMENSION, destDim));
            // Unknown dimension: nothing opens, not even the entrance. The burst particles above
            // have already been sent.
            if (there == null) {
                discard();
                return;
            }
        }

        Direction face = block == null ? null : block.getDirection();
        // Upward-facing hit: entrance lying flat on the top surface (orientation 1).
        boolean horizontal = face == Direction.UP;
        // Downward-facing hit: entrance hung just below the ceiling (orientation 2).
        boolean ceiling = face == Direction.DOWN;
        // 0 = upright, 1 = flat on a floor, 2 = under a ceiling.
        int orient = horizontal ? OblivionGateway.FLOOR : ceiling ? OblivionGateway.CEILING : OblivionGateway.VERTICAL;

        Vec3 entrancePos;
        float entranceYaw;
        if (horizontal) {
            Vec3 t = towardShooter(hit);
            // Raised 0.02 so the flat gate sits just above the top surface.
            entrancePos = new Vec3(hit.x, hit.y + 0.02, hit.z);
            // Yaw in degrees from the horizontal direction: (0,0,1) gives 0, (-1,0,0) gives 90,
            // (1,0,0) gives -90.
            double facing = Mth.atan2(-t.x, t.z) * (180.0 / Math.PI);
            entranceYaw = Mth.wrapDegrees((float) facing);
        } else if (ceiling) {
            Vec3 t = towardShooter(hit);
            entrancePos = new Vec3(hit.x, hit.y - 0.1, hit.z);
            double facing = Mth.atan2(-t.x, t.z) * (180.0 / Math.PI);
            entranceYaw = Mth.wrapDegrees((float) facing);
        } else {
            // Vertical placement against the hit face.
            Vec3 n;
            if (face != null) {
                // Only horizontal faces reach here, so the normal is a unit step on X or Z.
                n = new Vec3(face.getStepX(), 0, face.getStepZ());
            } else {
                // No face: the gate faces back toward the shooter.
                n = towardShooter(hit);
            }
            // Plant the gate just clear of the wall rather than inside the block it hit.
            Vec3 pos = new Vec3(hit.x + n.x * 0.2, 0, hit.z + n.z * 0.2);
            double centerY;
            if (face != null) {
                // Start 1.5 below the hit and step up (at most 4 blocks) out of solid blocks.
                centerY = hit.y - 1.5;
                // Hit at y 64.5 starts at 63.0 and probes 63.1. Each solid probe raises it by 1,
                // at most to 67.0.
                for (int i = 0; i < 4 && solidAt(pos.x, centerY + 0.1, pos.z); i++) centerY += 1.0;
            } else {
                // No block face (entity hit or timeout): fixed offset below the hit point.
                centerY = hit.y - OblivionGateway.CENTER_Y;
            }
            entrancePos = new Vec3(pos.x, centerY, pos.z);
            // Same yaw convention as above: the gate faces along the wall normal.
            entranceYaw = Mth.wrapDegrees((float) (Mth.atan2(-n.x, n.z) * (180.0 / Math.PI)));
        }

        // The exit lies flat only for an upward-facing entrance; otherwise it stands upright.
        int exitOrientation = horizontal ? OblivionGateway.FLOOR : OblivionGateway.VERTICAL;

        // Owner id, or a nil UUID when the shot has no owner.
        UUID ownerId = getOwner() != null ? getOwner().getUUID()
                : new UUID(0L, 0L);

        if (coords) {
            OblivionGateway.openCoordinatePair(ModEntities.OBLIVION_GATEWAY.get(), ownerId,
                    here, entrancePos, entranceYaw, orient, there, exitPos, exitYaw, exitOrientation);
            there.playSound(null, exitPos.x, exitPos.y + 1, exitPos.z,
                    SoundEvents.END_PORTAL_SPAWN,
                    SoundSource.BLOCKS, 0.8f, 1.4f);
        } else {
            OblivionGateway.openThrown(ModEntities.OBLIVION_GATEWAY.get(), ownerId,
                    here, entrancePos, entranceYaw, orient);
        }

        here.playSound(null, entrancePos.x, entrancePos.y + 1, entrancePos.z,
                SoundEvents.END_PORTAL_SPAWN,
                SoundSource.PLAYERS, 0.8f, 1.4f);
        discard();
    }

    /** Horizontal direction from the struck point towards the shooter. */
    private Vec3 towardShooter(Vec3 from) {
        Entity o = getOwner();
        // With no owner, the reverse of the shot's motion stands in for the shooter direction.
        Vec3 d = o != null ? o.position().subtract(from) : getDeltaMovement().scale(-1);
        Vec3 flat = new Vec3(d.x, 0, d.z);
        // A horizontal part under 0.01 blocks (shooter straight above or below) would not
        // normalize, so it falls back to +Z.
        if (flat.lengthSqr() < 1.0e-4) flat = new Vec3(0, 0, 1);
        return flat.normalize();
    }

    private boolean solidAt(double x, double y, double z) {
        BlockPos bp = BlockPos.containing(x, y, z);
        // "Solid" means any collision shape. Blocks with an empty collision shape count as free
        // space.
        return !level().getBlockState(bp).getCollisionShape(level(), bp).isEmpty();
    }

}
