// Stand-in for Minecraft's ThrowableItemProjectile (Projectile and ThrowableProjectile folded in): flies each tick and calls onHit on the first block or entity in its path.
package net.minecraft.world.entity.projectile;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class ThrowableItemProjectile extends Entity {
    // Face hit when stepping +x, -x, +y, -y, +z, -z into a block.
    private static final Direction[] FACES = {Direction.WEST, Direction.EAST, Direction.DOWN, Direction.UP, Direction.NORTH, Direction.SOUTH};
    private Entity owner;
    private ItemStack item = ItemStack.EMPTY;

    public ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, Level level) {
        super(type, level);
    }

    public ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, LivingEntity shooter, Level level) {
        this(type, level);
        setPos(shooter.getX(), shooter.getEyeY() - 0.1, shooter.getZ());
        owner = shooter;
    }

    protected abstract Item getDefaultItem();

    public void setItem(ItemStack stack) {
        item = stack.copy();
    }

    public ItemStack getItem() {
        return item.isEmpty() ? new ItemStack(getDefaultItem()) : item;
    }

    public Entity getOwner() {
        return owner;
    }

    public void shoot(double x, double y, double z, float velocity, float inaccuracy) {
        Vec3 dir = new Vec3(x, y, z).normalize().add(random.nextGaussian() * 0.0075 * inaccuracy,
                random.nextGaussian() * 0.0075 * inaccuracy, random.nextGaussian() * 0.0075 * inaccuracy);
        setDeltaMovement(dir.scale(velocity));
    }

    // The shooter's own motion is not added.
    public void shootFromRotation(Entity shooter, float xRot, float yRot, float roll, float velocity, float inaccuracy) {
        double r = Math.PI / 180;
        shoot(-Math.sin(yRot * r) * Math.cos(xRot * r), -Math.sin((xRot + roll) * r), Math.cos(yRot * r) * Math.cos(xRot * r),
                velocity, inaccuracy);
        setYRot(yRot);
        setXRot(xRot);
    }

    @Override
    public void tick() {
        super.tick();
        Vec3 from = position(), to = from.add(getDeltaMovement());
        HitResult hit = clipBlocks(from, to);
        Vec3 end = hit != null ? hit.getLocation() : to;
        double best = Double.MAX_VALUE;
        // The owner is never hit here; Minecraft allows it once the projectile has left the
        // owner's box.
        for (Entity e : level().getEntities(this, getBoundingBox().expandTowards(getDeltaMovement()).inflate(1), e -> e != owner && e.isPickable())) {
            Optional<Vec3> p = e.getBoundingBox().inflate(0.3).clip(from, end);
            if (p.isPresent() && from.distanceTo(p.get()) < best) {
                best = from.distanceTo(p.get());
                hit = new EntityHitResult(e, p.get());
            }
        }
        if (hit != null) onHit(hit);
        if (isRemoved()) return;
        setPos(to.x, to.y, to.z);
        Vec3 v = getDeltaMovement().scale(0.99);
        // Drag is always 0.99 in this stub; Minecraft slows a thrown item by 0.8 a tick in water.
        setDeltaMovement(isNoGravity() ? v : v.add(0, -0.03, 0));
    }

    // Walks the blocks the segment passes through; the first one with a collision shape is hit.
    private BlockHitResult clipBlocks(Vec3 from, Vec3 to) {
        double[] p = {from.x, from.y, from.z}, d = {to.x - from.x, to.y - from.y, to.z - from.z};
        int[] c = {(int) Math.floor(p[0]), (int) Math.floor(p[1]), (int) Math.floor(p[2])};
        while (true) {
            int axis = -1;
            double tMin = 1;
            for (int i = 0; i < 3; i++) {
                if (d[i] == 0) continue;
                double t = ((d[i] > 0 ? c[i] + 1 : c[i]) - p[i]) / d[i];
                if (t <= tMin) {
                    tMin = t;
                    axis = i;
                }
            }
            if (axis < 0) return null;
            c[axis] += d[axis] > 0 ? 1 : -1;
            BlockPos pos = new BlockPos(c[0], c[1], c[2]);
            if (!level().getBlockState(pos).getCollisionShape(level(), pos).isEmpty()) {
                return new BlockHitResult(from.lerp(to, tMin), FACES[axis * 2 + (d[axis] > 0 ? 0 : 1)], pos);
            }
        }
    }

    protected void onHit(HitResult result) {
    }
}
