/*
 * Runs a pair of linked portal entities that carry living mobs, boats, minecarts and dropped
 * items, along with their riders, to the partner gate, and that copy fluid from one gate's mouth
 * to the other's. The static factories keep each owner's open gates in BY_OWNER, oldest first, and
 * call linkTo so that each gate stores the other's dimension, position, yaw and orientation. On
 * the server, tick finds entities inside the elliptical opening using local axes u, w and n, and
 * maps their position and velocity into the exit gate's axes. It then calls transport, which
 * records cooldowns in static maps that every gate shares and that are cleared when the server
 * object changes. close sets a synced flag, and both sides count closeAge until the gate is
 * discarded after COLLAPSE_TICKS. On the client, tick only spawns particles.
 */
package com.draroza.arsenal.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.UnaryOperator;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.level.TicketType;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.vehicle.AbstractMinecart;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.portal.DimensionTransition;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * 无尽的奥宇枯涡门：成对互联的传送门实体。
 *
 * 三种摆放：VERTICAL（立式圆环）、FLOOR（贴地平躺）、CEILING（朝下平躺）；同一对门里可混用。
 * 实体穿过门平面时被传送到对侧门，骑乘关系随之保留。
 * 门口有流体时，每 FLUID_INTERVAL tick 把门口的流体在对侧门口放成源块；关门时收回。
 */
public class OblivionGateway extends Entity {

    /**
     * Once tickCount passes this value, the server tick calls close, so a gate is open for at most
     * this many ticks.
     */
    public static final int LIFETIME_TICKS = 2400;
    /** 收束回收所需的 tick 数。 */
    public static final int COLLAPSE_TICKS = 22;
    /** 同步标记：门正在收束。 */
    private static final EntityDataAccessor<Boolean> DATA_CLOSING = SynchedEntityData.defineId(OblivionGateway.class, EntityDataSerializers.BOOLEAN);
    // Synced orientation: 0 vertical (ring normal horizontal), 1 floor-up (+y), 2 ceiling-down (-y).
    private static final EntityDataAccessor<Integer> DATA_ORIENT = SynchedEntityData.defineId(OblivionGateway.class, EntityDataSerializers.INT);
    /**
     * Orientation codes stored in DATA_ORIENT and destOrient; centerOffset and axisN treat any
     * value other than FLOOR or CEILING as upright.
     */
    public static final int VERTICAL = 0, FLOOR = 1, CEILING = 2;
    /**
     * Height of the plane above the entity's feet position for a floor gate, for example y 64
     * gives a plane at 64.08; the ceiling plane sits exactly at the entity's Y.
     */
    public static final float FLAT_CENTER_FLOOR = 0.08F;
    public static final float FLAT_CENTER_CEILING = 0.0F;
    /**
     * Semi-axes of the opening ellipse, RADIUS_X along u and RADIUS_Y along w; they set the hit
     * test, the particle rim and the fluid grid.
     */
    public static final float RADIUS_X = 2.0F;
    public static final float RADIUS_Y = 2.2F;
    /**
     * Plane centre height of an upright gate; also the height of the close sound and the lowest
     * feet offset kept on an upright-to-upright exit.
     */
    public static final float CENTER_Y = 2.3F;
    /**
     * Added to the server tick count when an entity is moved; canTransport refuses that entity
     * until the count is reached.
     */
    private static final int COOLDOWN_TICKS = 30;

    /**
     * Entity UUID to the server tick count until which it may not be transported; shared by all
     * gates and pruned of expired entries only once it holds more than 256.
     */
    private static final Map<UUID, Integer> COOLDOWNS = new HashMap<>();
    /**
     * Owner UUID to that owner's gates, oldest first; mine drops removed and closing gates each
     * time it is read.
     */
    private static final Map<UUID, List<OblivionGateway>> BY_OWNER = new HashMap<>();
    /** 传送到平躺门后的实体：uuid → 目的门 uuid, {过期 tick}；期间在目的门内不会被传回。 */
    private static final Map<UUID, UUID> ARRIVED_AT = new HashMap<>();
    /**
     * Arrival immunity ends when the server tick count reaches this value; the entry is paired
     * with ARRIVED_AT by entity UUID.
     */
    private static final Map<UUID, long[]> ARRIVED_UNTIL = new HashMap<>();
    /** The server whose tick counts the maps hold; a world reopened in the same game starts a new count. */
    private static MinecraftServer countedOn;

    /**
     * The destination fields are a copy of the partner's dimension, feet position, yaw and
     * orientation taken at link time; dest is the exit's feet position, and tick adds centerOffset
     * to reach its plane centre.
     */
    private ResourceLocation destDim;
    private Vec3 dest;
    private float destYaw;
    private int destOrient = VERTICAL;
    /**
     * Null until linkTo runs, and also after a reload, because the partner is not written to save
     * data; such a gate still teleports by its saved destination but pushFluid does nothing.
     */
    private OblivionGateway partner;
    /**
     * True for both gates made by openCoordinatePair; openThrown closes every gate of the owner
     * when it finds one.
     */
    private boolean fromCoords;

    /** 本门放下的流体源：位置 → 流体，断流或关门时还原。 */
    private final Map<BlockPos, Fluid> emitted = new HashMap<>();
    /**
     * Game time of the partner's last call to receive on this gate; the server tick recalls
     * emitted fluid once it is more than 12 ticks old, which is three missed rounds at
     * FLUID_INTERVAL 4.
     */
    private long lastPoured;
    /** 此时刻之前本门正在接收对侧流体，不反向搬运。 */
    private long receivingUntil;
    private static final int FLUID_INTERVAL = 4;
    /**
     * Number of game ticks a gate that has just received fluid waits before it may pump fluid
     * back.
     */
    private static final int FLUID_RECEIVE_GRACE = 160;

    /* ---------- factory ---------- */

    public OblivionGateway(EntityType<?> type, Level level) {
        super(type, level);
        // Lets the entity ignore block collision, so the gate stays where it is placed.
        this.noPhysics = true;
    }

    /**
     * Sets the orientation and rotation before the entity is added, so the first sync and the
     * first rendered frame already use them; yRotO matches yaw so there is no turn from 0 to
     * interpolate.
     */
    private static OblivionGateway make(EntityType<? extends OblivionGateway> type, Level level, Vec3 pos, float yaw, int orient) {
        OblivionGateway g = new OblivionGateway(type, level);
        g.entityData.set(DATA_ORIENT, orient);
        g.setPos(pos.x, pos.y, pos.z);
        g.setYRot(yaw);
        g.yRotO = yaw;
        return g;
    }

    /**
     * Loads the chunk now and adds a PORTAL region ticket of radius 3 around it; the server tick
     * renews the ticket every 100 ticks while the gate is open.
     */
    private static void load(ServerLevel level, Vec3 pos) {
        BlockPos bp = BlockPos.containing(pos);
        level.getChunkAt(bp);
        level.getChunkSource().addRegionTicket(TicketType.PORTAL, new ChunkPos(bp), 3, bp);
    }

    /**
     * Returns the list stored in the map itself, so callers that add to it, remove from it or
     * clear it change the owner's record directly.
     */
    private static List<OblivionGateway> mine(UUID owner) {
        List<OblivionGateway> list = BY_OWNER.computeIfAbsent(owner, k -> new ArrayList<>());
        list.removeIf(g -> g.isRemoved() || g.isClosing());
        return list;
    }

    /** 开通一对门；orientA 在 posA，orientB 在 posB。 */
    public static void openCoordinatePair(EntityType<? extends OblivionGateway> type, UUID owner,
                                          ServerLevel levelA, Vec3 posA, float yawA, int orientA,
                                          ServerLevel levelB, Vec3 posB, float yawB, int orientB) {
        // Replaces whatever the owner had open; closing each gate also recalls the fluid it
        // placed.
        List<OblivionGateway> list = mine(owner);
        for (OblivionGateway g : list) g.close();
        list.clear();
        // Both chunks are loaded before the entities are created and added.
        load(levelB, posB);
        load(levelA, posA);
        OblivionGateway a = make(type, levelA, posA, yawA, orientA);
        OblivionGateway b = make(type, levelB, posB, yawB, orientB);
        a.fromCoords = true;
        b.fromCoords = true;
        // Links the pair before either is added, so both have destinations from their first tick.
        a.linkTo(b);
        levelA.addFreshEntity(a);
        levelB.addFreshEntity(b);
        list.add(a);
        list.add(b);
    }

    /** 投出一门：先关掉坐标门对；已有两门则关最早一门；新门与现存最早一门相连。 */
    public static void openThrown(EntityType<? extends OblivionGateway> type, UUID owner, ServerLevel level,
                                  Vec3 pos, float yaw, int orient) {
        List<OblivionGateway> list = mine(owner);
        if (list.stream().anyMatch(g -> g.fromCoords)) {
            for (OblivionGateway g : list) g.close();
            list.clear();
        }
        // Keeps at most two gates: with [A, B] open, throwing C closes A, then C links to B, and
        // B's partner becomes C before B ticks again, which leaves [B, C].
        if (list.size() >= 2) list.remove(0).close();
        load(level, pos);
        OblivionGateway n = make(type, level, pos, yaw, orient);
        level.addFreshEntity(n);
        // The first gate an owner throws stays unlinked with a null dest, so its tick returns
        // before the teleport step until a second gate arrives.
        if (!list.isEmpty()) list.get(0).linkTo(n);
        list.add(n);
    }

    /**
     * Linking is symmetric, and each destination is a snapshot of the other gate's state at this
     * moment.
     */
    private void linkTo(OblivionGateway other) {
        this.partner = other;
        other.partner = this;
        setDestination(other.level().dimension().location(), other.position(), other.getYRot(), other.getOrientation());
        other.setDestination(this.level().dimension().location(), this.position(), this.getYRot(), this.getOrientation());
    }

    /**
     * Overload that leaves the destination orientation upright.
     */
    public void setDestination(ResourceLocation dim, Vec3 pos, float yaw) {
        setDestination(dim, pos, yaw, VERTICAL);
    }

    public void setDestination(ResourceLocation dim, Vec3 pos, float yaw, int orient) {
        this.destDim = dim;
        this.dest = pos;
        this.destYaw = yaw;
        this.destOrient = orient;
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        builder.define(DATA_CLOSING, false);
        builder.define(DATA_ORIENT, VERTICAL);
    }

    public int getOrientation() {
        return this.entityData.get(DATA_ORIENT);
    }

    public boolean isFlat() {
        return getOrientation() != VERTICAL;
    }

    /* ---------- per-mode geometry (one definition drives physics + particles + fluid taps) ---------- */

    /** Gate plane height above entity.getY(): CENTER_Y upright, FLAT_CENTER_FLOOR on the floor, FLAT_CENTER_CEILING on the ceiling. */
    private static double centerOffset(int orient) {
        // Used for this gate's centre and for the destination centre in tick, so the two always
        // agree for the same orientation.
        return orient == FLOOR ? FLAT_CENTER_FLOOR
                : orient == CEILING ? FLAT_CENTER_CEILING : CENTER_Y;
    }

    /** Through-direction (local +Z): gate normal horizontal for VERTICAL, the vertical axis for FLOOR/CEILING. */
    private static Vec3 axisN(int orient, float yaw) {
        // Flat gates pass through along world up or down whatever their yaw; upright gates use the
        // horizontal normal from yaw.
        return orient == FLOOR ? new Vec3(0D, 1D, 0D)
                : orient == CEILING ? new Vec3(0D, -1D, 0D) : normalOf(yaw);
    }

    /** Local +X axis: the gate's horizontal pole line — index/span axis for every mode. */
    private static Vec3 axisU(float yaw) {
        // Turns the normal a quarter turn in the horizontal plane: yaw 0 gives n (0,0,1) and u
        // (1,0,0).
        Vec3 h = normalOf(yaw);
        return new Vec3(h.z, 0D, -h.x);
    }

    /** Local +Y axis: up the wall upright, the plane's in-plane depth axis flat — so orbit `cos/sin * RADIUS_Y` is identical in every mode. */
    private static Vec3 axisW(int orient, float yaw) {
        // For flat gates w is n cross u, so at yaw 0 a floor gate has w (0,0,-1) and a ceiling
        // gate w (0,0,1), which keeps u, w and n right-handed.
        return orient == VERTICAL ? new Vec3(0D, 1D, 0D) : axisN(orient, yaw).cross(axisU(yaw));
    }

    /** Gate plane centre for the current orientation. */
    private Vec3 centre() {
        return new Vec3(getX(), getY() + centerOffset(getOrientation()), getZ());
    }

    /* ---------- shared helpers ---------- */

    public AABB getBoundingBoxForCulling() {
        // A cube of half-side max(2.0, 2.2) + 0.5 = 2.7 around the plane centre, the same for
        // every orientation.
        return new AABB(centre(), centre()).inflate(Math.max(RADIUS_X, RADIUS_Y) + 0.5D);
    }

    public boolean isClosing() {
        return this.entityData.get(DATA_CLOSING);
    }

    /** 收束进度 0→1（客户端按 close 动画帧用）。 */
    public float getCloseProgress(float partialTick) {
        // closeAge is counted separately on each side in tick; with closeAge 11 and partialTick 0
        // the progress is 11/22 = 0.5.
        return isClosing() ? Mth.clamp((closeAge + partialTick) / COLLAPSE_TICKS, 0.0F, 1.0F) : 0.0F;
    }

    /** 开始收束（仅服务端）：收回放出的流体，停止传送 / 流体转移，COLLAPSE_TICKS 后消失。 */
    private int closeAge;

    /**
     * Runs once per gate: the flag check stops repeat calls, so the fluid recall and the sound
     * happen only on the first call.
     */
    public void close() {
        if (level().isClientSide || isRemoved() || isClosing()) return;
        clearEmitted();
        this.entityData.set(DATA_CLOSING, true);
        this.closeAge = 0;
        level().playSound(null, getX(), getY() + CENTER_Y, getZ(),
                SoundEvents.BEACON_DEACTIVATE, SoundSource.BLOCKS, 1.0F, 1.6F);
    }

    @Override
    public boolean isPickable() {
        return false;
    }

    @Override
    public boolean isPushedByFluid() {
        return false;
    }

    /**
     * Horizontal unit normal for a yaw in degrees; yaw 90 gives (-1,0,0).
     */
    private static Vec3 normalOf(float yawDeg) {
        float r = yawDeg * Mth.DEG_TO_RAD;
        return new Vec3(-Mth.sin(r), 0.0D, Mth.cos(r));
    }

    /* ---------- behavior ---------- */

    @Override
    public void tick() {
        // The base entity tick runs first, so tickCount has already been advanced for the checks
        // below.
        super.tick();
        // 收束计时（客户端动画 / 粒子同步用）。
        if (isClosing()) closeAge++;
        // 客户端：环形粒子；服务端：逻辑。
        if (level().isClientSide) {
            // The client builds the same local frame as the server logic, so particles follow the
            // hit-test ellipse.
            Vec3 n = axisN(getOrientation(), getYRot()), u = axisU(getYRot()), w = axisW(getOrientation(), getYRot()), c = centre();
            if (isClosing()) { // collapse: particles from the centre along the shrinking rim
                // The rim shrinks from full size at progress 0 to a point at progress 1.
                float shrink = 1.0F - getCloseProgress(0.0F);
                // Eight particles start at the centre with the shrinking rim offset passed as
                // velocity; i = 0, 3 and 6 use reverse-portal, so three of the eight.
                for (int i = 0; i < 8; i++) {
                    double a = random.nextDouble() * Math.PI * 2;
                    double lx = Math.cos(a) * RADIUS_X * shrink, ly = Math.sin(a) * RADIUS_Y * shrink;
                    Vec3 v = u.scale(lx).add(w.scale(ly));
                    level().addParticle(i % 3 == 0 ? ParticleTypes.REVERSE_PORTAL : ParticleTypes.PORTAL,
                            c.x, c.y, c.z, v.x, v.y, v.z);
                }
                return;
            }
            if (tickCount % 2 == 0) { // one particle on the rim every other tick, tiny drift along the normal
                double a = random.nextDouble() * Math.PI * 2;
                double lx = Math.cos(a) * RADIUS_X, ly = Math.sin(a) * RADIUS_Y;
                Vec3 p = c.add(u.scale(lx)).add(w.scale(ly)).add(n.scale(0.1));
                // Upright gates add 0.02 of extra upward drift, flat gates drift only along the
                // normal.
                level().addParticle(ParticleTypes.REVERSE_PORTAL, p.x, p.y, p.z,
                        n.x * 0.02, n.y * 0.02 + (isFlat() ? 0 : 0.02), n.z * 0.02);
            }
            return;
        }

        if (isClosing()) {
            // 收束期：禁传送 / 不续租 / 不泵流体；播完 COLLAPSE 动画才真正消失。
            if (closeAge >= COLLAPSE_TICKS) discard();
            return;
        }

        // An unlinked gate, or one loaded from save, has no partner to check and closes only by
        // lifetime.
        if (tickCount > LIFETIME_TICKS || (partner != null && (partner.isRemoved() || partner.isClosing()))) {
            close();
            return;
        }
        ServerLevel here = (ServerLevel) level();
        // Renews the chunk ticket on ticks 1, 101, 201 and so on.
        if (tickCount % 100 == 1) {
            BlockPos bp = blockPosition();
            here.getChunkSource().addRegionTicket(TicketType.PORTAL, new ChunkPos(bp), 3, bp);
        }

        // 维持音：门活着期间周期低频送门环境声。
        if (tickCount % 60 == 1) {
            level().playSound(null, getX(), getY(), getZ(), SoundEvents.PORTAL_AMBIENT, SoundSource.BLOCKS, 0.7F, 0.5F);
        }

        // During the first 10 ticks neither fluid nor entities are moved.
        if (tickCount < 10) return;

        // ── 流体桥：每 FLUID_INTERVAL tick 把门口流体搬到对侧门口 ──
        if (tickCount % FLUID_INTERVAL == 0) {
            pushFluid();
            // 一段时间没有再放出流体 → 收回已放出的流体。
            if (!emitted.isEmpty() && here.getGameTime() > lastPoured + 12L) clearEmitted();
        }

        // An unlinked gate stops here, after its fluid step.
        if (destDim == null || dest == null) return;
        // If the saved dimension is not present on this server, nothing is teleported.
        ServerLevel target = here.getServer().getLevel(ResourceKey.create(Registries.DIMENSION, destDim));
        if (target == null) return;

        // Cooldowns and immunity use the server tick count, while the fluid timers use the level's
        // game time.
        int now = here.getServer().getTickCount();
        if (countedOn != here.getServer()) {
            countedOn = here.getServer();
            COOLDOWNS.clear();
            ARRIVED_AT.clear();
            ARRIVED_UNTIL.clear();
        }
        // Pruning is lazy: expired entries stay until the map grows past 256.
        if (COOLDOWNS.size() > 256) COOLDOWNS.values().removeIf(t -> t <= now);

        int orient = getOrientation();
        boolean flat = orient != VERTICAL;
        Vec3 n = axisN(orient, getYRot());
        Vec3 u = axisU(getYRot());
        Vec3 w = axisW(orient, getYRot());
        Vec3 centre = centre();
        boolean destFlat = destOrient != VERTICAL;
        Vec3 nB = axisN(destOrient, destYaw);
        Vec3 uB = axisU(destYaw);
        Vec3 wB = axisW(destOrient, destYaw);
        Vec3 centreB = new Vec3(dest.x, dest.y + centerOffset(destOrient), dest.z);
        if (ARRIVED_UNTIL.size() > 256) ARRIVED_UNTIL.values().removeIf(t -> t[0] <= now);

        // Candidate search box of half-side 2.2 + 2.0 = 4.2 around the plane centre, later
        // narrowed by the ellipse test.
        AABB zone = new AABB(centre, centre).inflate(Math.max(RADIUS_X, RADIUS_Y) + 2.0D);
        for (Entity e : level().getEntities(this, zone, ent -> canTransport(ent, now))) {
            // Measures from the entity's mid-height; dz is the distance across the plane, and dx
            // and dy are its place in the plane.
            Vec3 rel = e.position().add(0, e.getBbHeight() / 2.0D, 0).subtract(centre);
            double dz = rel.dot(n);
            double dx = rel.dot(u);
            double dy = rel.dot(w);
            // 沿法线的速度计入容差，快速穿过门平面的实体也不会漏传。
            double vn = e.getDeltaMovement().dot(n);
            // The thickness allowance is half the entity's extent along the normal: half height
            // for flat gates, half width for upright ones.
            double half = flat ? e.getBbHeight() / 2.0D : e.getBbWidth() / 2.0D;
            double slack = flat ? 0.5D : 0.25D;
            boolean inside;
            if (flat) {
                // 平躺门：门洞椭圆按实体半宽放大。
                double ex = RADIUS_X + e.getBbWidth() / 2.0D;
                double ey = RADIUS_Y + e.getBbWidth() / 2.0D;
                // Example: a player 0.6 wide and 1.8 tall standing on a floor gate at y 64 has
                // mid-height 64.9, so dz is 0.82, which is within 0.9 + 0.5 = 1.4, and the player
                // is inside if within the 2.3 by 2.5 ellipse.
                inside = Math.abs(dz) <= half + slack + Math.abs(vn) && dx * dx / (ex * ex) + dy * dy / (ey * ey) <= 1.0D;
            } else {
                // 立式门：横轴按半宽、竖轴按半高放大门洞椭圆。
                double ex = RADIUS_X + e.getBbWidth() / 2.0D;
                // For the same player an upright gate's ellipse widens to 2.3 by 3.1.
                double ey = RADIUS_Y + e.getBbHeight() / 2.0D;
                inside = Math.abs(dz) <= half + slack + Math.abs(vn)
                        && dx * dx / (ex * ex) + dy * dy / (ey * ey) <= 1.0D;
            }
            // 刚传送到此门的实体在豁免期内且仍在门内时不再传送；离开门或过期后解除豁免。
            UUID immuneTo = ARRIVED_AT.get(e.getUUID());
            // Immunity counts only at the gate the entity arrived at; an entry for another gate is
            // kept untouched.
            if (immuneTo != null && immuneTo.equals(this.getUUID())) {
                long[] until = ARRIVED_UNTIL.get(e.getUUID());
                if (inside && until != null && until[0] > now) continue;
                ARRIVED_AT.remove(e.getUUID());
                ARRIVED_UNTIL.remove(e.getUUID());
            }
            // Entities outside this gate's opening are not moved.
            if (!inside) continue;

            // Picks which face the entity is on. If it sits exactly on the plane, the side is
            // taken against its motion, and a still entity counts as the +N side. The exit is then
            // pushed out along nB on the same side (always +nB at a flat exit from an upright gate).
            double side = dz != 0 ? Math.signum(dz) : (vn != 0 ? -Math.signum(vn) : 1.0D);
            // Example: dz of -0.3 gives side -1, so the entity leaves on the -nB face of the exit.
            Vec3 outDir = nB.scale(side);
            Vec3 arrival;
            float yawDelta;
            UnaryOperator<Vec3> velMap;
            if (!flat && !destFlat) {
                // 立式 → 立式：门内位置与速度按两门坐标系镜像映射。
                Vec3 feet = e.position().subtract(centre);
                double fx = feet.dot(u);
                double fy = feet.dot(w);
                fy = Math.max(fy, -CENTER_Y); // 脚位不低于出口门底。
                double push = 1.2D + e.getBbWidth() / 2.0D;
                arrival = centreB.add(uB.scale(-fx)).add(wB.scale(fy)).add(outDir.scale(push));
                // The extra -180 turns the entity around: with both yaws 0 the delta is -180.
                yawDelta = Mth.wrapDegrees(destYaw - getYRot() - 180f);
                // Mirrors u and negates n: an entity entering from the +n side moving along -n
                // leaves moving along +nB, the same face that outDir picks.
                velMap = v -> uB.scale(-v.dot(u)).add(wB.scale(v.dot(w))).add(nB.scale(-v.dot(n)));
            } else if (flat && destFlat) {
                // 平 → 平：位置与速度同样镜像映射。
                Vec3 feet = e.position().subtract(centre);
                double fx = feet.dot(u);
                double fy = feet.dot(w);
                // A flat exit is pushed by flatPush instead of 1.2 plus half width, so a ceiling
                // exit also clears the body below it.
                arrival = centreB.add(uB.scale(-fx)).add(wB.scale(fy)).add(flatPush(outDir, e));
                yawDelta = Mth.wrapDegrees(destYaw - getYRot() - 180f);
                velMap = v -> uB.scale(-v.dot(u)).add(wB.scale(v.dot(w))).add(nB.scale(-v.dot(n)));
            } else if (flat) {
                // 平 → 立式：在出口门脚下出现，面向并沿出门方向射出。
                double push = 1.2D + e.getBbWidth() / 2.0D;
                // Starts from the exit's feet position, not its centre, so the entity lands at
                // floor level in front of the ring.
                arrival = dest.add(uB.scale(-rel.dot(u))).add(outDir.scale(push));
                // Inverts normalOf, so enterYaw is the yaw that faces outDir; adding yawDelta in
                // move sets exactly that yaw.
                float enterYaw = (float) (Mth.atan2(-outDir.x, outDir.z) * (180.0 / Math.PI));
                yawDelta = Mth.wrapDegrees(enterYaw - e.getYRot());
                velMap = v -> outDir.scale(Mth.clamp(v.length(), 0.25, 1.5)); // 速度朝门射出
            } else {
                // 立式 → 平：保留横向位置，沿出门方向射出，朝向不变。
                // A flat gate opens on its nB side only, so either face of the upright gate exits there.
                arrival = centreB.add(uB.scale(-rel.dot(u))).add(flatPush(nB, e));
                // Keeps the yaw, because a flat exit has no facing.
                yawDelta = 0f;
                velMap = v -> nB.scale(Mth.clamp(v.length(), 0.35, 1.5));
            }
            // Riders are moved and remounted inside transport; only the root entity reaches this
            // call because canTransport skips passengers.
            transport(e, target, arrival, yawDelta, velMap, now);
            // 到达平躺门的实体在对侧门上豁免一段时间，避免立即被传回。
            if (destFlat && partner != null) {
                ARRIVED_AT.put(e.getUUID(), partner.getUUID());
                ARRIVED_UNTIL.put(e.getUUID(), new long[]{now + 400L});
            }
        }
    }

    /** 平躺出口的推离量：向上出门推 0.3，向下出门再让出整个身高。 */
    private static Vec3 flatPush(Vec3 outDir, Entity e) {
        // Example: a 1.8 tall player leaving a ceiling gate is placed 2.1 below the plane centre,
        // so its head ends 0.3 below the plane.
        return outDir.y >= 0 ? outDir.scale(0.3) : outDir.scale(e.getBbHeight() + 0.3);
    }

    private static boolean canTransport(Entity e, int now) {
        if (e instanceof OblivionGateway) return false;
        // Passengers are skipped here because they travel with their vehicle in transport.
        if (e.isPassenger() || e.isRemoved() || e.isSpectator()) return false;
        if (!(e instanceof LivingEntity) && !(e instanceof Boat) && !(e instanceof AbstractMinecart)
                && !(e instanceof ItemEntity)) return false;
        if (e instanceof LivingEntity le && !le.isAlive()) return false;
        Integer until = COOLDOWNS.get(e.getUUID());
        return until == null || until <= now;
    }

    /** 传送前卸下所有乘客、整群传送、重新上车（骑乘整体过门）。 */
    private static void transport(Entity root, ServerLevel target, Vec3 arrival, float delta,
                                  UnaryOperator<Vec3> velMap, int now) {
        // Copies the list before stopRiding changes it, then dismounts everyone so each entity can
        // be moved on its own.
        List<Entity> riders = new ArrayList<>(root.getPassengers());
        for (Entity p : riders) p.stopRiding();

        int until = now + COOLDOWN_TICKS;
        // The cooldown is set on the entity before and after moving, so neither the old nor the
        // returned entity is picked up again.
        COOLDOWNS.put(root.getUUID(), until);
        Entity moved = move(root, target, arrival, delta, velMap);
        if (moved != null) COOLDOWNS.put(moved.getUUID(), until);

        for (Entity p : riders) {
            COOLDOWNS.put(p.getUUID(), until);
            Entity mp = move(p, target, arrival, delta, velMap);
            if (mp != null) {
                COOLDOWNS.put(mp.getUUID(), until);
                // A rider is remounted, with force, only when both it and its vehicle arrived.
                if (moved != null) mp.startRiding(moved, true);
            }
        }
        target.playSound(null, arrival.x, arrival.y, arrival.z,
                SoundEvents.ENDERMAN_TELEPORT, SoundSource.PLAYERS, 1.0F, 0.6F);
    }

    /** yawDelta 把入射朝向换算到出口；同维度直接移动，跨维度走 changeDimension。 */
    private static Entity move(Entity e, ServerLevel target, Vec3 to, float delta,
                               UnaryOperator<Vec3> velMap) {
        // All riders get the same delta, position and velocity mapping as their vehicle.
        float yaw = Mth.wrapDegrees(e.getYRot() + delta);
        float pitch = e.getXRot();
        Vec3 vel = velMap.apply(e.getDeltaMovement());
        if (e instanceof ServerPlayer sp) {
            sp.teleportTo(target, to.x, to.y, to.z, yaw, pitch);
            sp.setDeltaMovement(vel);
            // Marks the player so the new velocity is sent to its client.
            sp.hurtMarked = true;
            return sp;
        }
        if (e.level() == target) {
            e.moveTo(to.x, to.y, to.z, yaw, pitch);
            e.setYHeadRot(yaw);
            e.setDeltaMovement(vel);
            // Stops a mob's path from its old position.
            if (e instanceof Mob m) m.getNavigation().stop();
            return e;
        }
        // A different dimension goes through changeDimension with no follow-up action; its result,
        // which may be null, is returned for remounting.
        DimensionTransition pt = new DimensionTransition(
                target, to, vel, yaw, pitch, DimensionTransition.DO_NOTHING);
        return e.changeDimension(pt);
    }

    /* ========== 流体桥 ========== */

    /** 门心局部 (lx,ly) 处沿 +N 推离门平面 0.75 的那一格。 */
    private static BlockPos frontCell(Vec3 centre, Vec3 u, Vec3 w, Vec3 n, double lx, double ly) {
        // For a floor gate the cell is 0.75 above the plane, so it samples blocks lying on the
        // gate.
        return BlockPos.containing(centre.add(u.scale(lx)).add(w.scale(ly)).add(n.scale(0.75)));
    }

    /** 把本门门口各格的流体在对侧门口对应格（u 轴镜像）放成源块。 */
    private void pushFluid() {
        // Only runs between two live, open gates on the server.
        if (partner == null || partner.isRemoved() || partner.isClosing() || !(partner.level() instanceof ServerLevel there)) return;
        ServerLevel here = (ServerLevel) level();
        long now = here.getGameTime();
        if (now < receivingUntil) return; // 本门正在接收对侧流体 → 静默本轮

        Vec3 centre = centre(), n = axisN(getOrientation(), getYRot()), u = axisU(getYRot()), w = axisW(getOrientation(), getYRot());
        int oB = partner.getOrientation();
        Vec3 centreB = partner.centre(), nB = axisN(oB, partner.getYRot()), uB = axisU(partner.getYRot()), wB = axisW(oB, partner.getYRot());
        boolean poured = false;
        // Samples a 5 by 5 grid of offsets; the ellipse with radii 2.6 and 2.8 drops the four
        // corners, for example (2,2) gives 0.59 + 0.51 > 1, leaving 21 cells.
        for (int ix = -2; ix <= 2; ix++)
        for (int iy = -2; iy <= 2; iy++) {
            double ex = ix / (RADIUS_X + 0.6), ey = iy / (RADIUS_Y + 0.6);
            if (ex * ex + ey * ey > 1.0D) continue; // 门洞内（含 0.6 缓冲）
            BlockPos src = frontCell(centre, u, w, n, ix, iy);
            // Unloaded cells are skipped on both sides so nothing is loaded.
            if (!here.isLoaded(src)) continue;
            FluidState fs = here.getFluidState(src);
            if (fs.isEmpty()) continue;
            BlockState srcState = here.getBlockState(src);
            // 含水方块不作为流体来源。
            if (srcState.hasProperty(BlockStateProperties.WATERLOGGED)) continue;
            Fluid flowing = fs.getType();
            BlockPos dst = frontCell(centreB, uB, wB, nB, -ix, iy); // u 轴镜像，保持与进场同显左右
            if (!there.isLoaded(dst) || !there.isInWorldBounds(dst)) continue;
            // The partner records what it placed, so it recalls that fluid itself.
            if (partner.receive(dst, flowing)) poured = true;
        }
        // The receiving side pauses its own pumping, so the two gates do not pass fluid back and
        // forth.
        if (poured) partner.receivingUntil = now + FLUID_RECEIVE_GRACE; // 对侧这段时间内不反向搬运
    }

    /** 在本门门口放下一格流体源；已有同种流体视为成功，有不可替换的方块则失败。 */
    private boolean receive(BlockPos pos, Fluid anyFluid) {
        ServerLevel lvl = (ServerLevel) level();
        // Flowing variants are turned into their source fluid, and the placed block is the
        // non-falling source state.
        Fluid source = anyFluid instanceof FlowingFluid ff ? ff.getSource() : anyFluid;
        BlockState placed = (anyFluid instanceof FlowingFluid ff ? ff.getSource(false)
                : source.defaultFluidState()).createLegacyBlock();
        // Fluids with no block form are not placed.
        if (placed.isAir()) return false;
        FluidState curFluid = lvl.getBlockState(pos).getFluidState();
        // Set before the checks, so a cell already holding fluid or blocked by a block still keeps
        // the emitted fluid from being recalled.
        lastPoured = lvl.getGameTime();
        if (!curFluid.isEmpty()) return curFluid.getType().isSame(source); // 已有流体：同种即算放出
        BlockState cur = lvl.getBlockState(pos);
        if (!cur.isAir() && !cur.canBeReplaced(source)) return false; // 不可替换的方块挡住
        // Flag 3 updates neighbours and sends the change to clients; the scheduled tick then
        // starts the fluid's normal spreading.
        lvl.setBlock(pos, placed, 3);
        lvl.scheduleTick(pos, source, source.getTickDelay(lvl));
        emitted.put(pos.immutable(), source); // 记下放出的源块，供 clearEmitted 收回
        return true;
    }

    /** 把本门放出的、仍保持原液源态的流体撤换成空气。 */
    private void clearEmitted() {
        if (emitted.isEmpty()) return;
        // Only cells that still hold a source of the same fluid are cleared; cells that changed or
        // lie in unloaded chunks are left alone, but all are forgotten.
        if (level() instanceof ServerLevel lvl) for (Map.Entry<BlockPos, Fluid> e : emitted.entrySet()) {
            if (!lvl.isLoaded(e.getKey())) continue;
            FluidState fs = lvl.getFluidState(e.getKey());
            if (fs.isSource() && fs.getType().isSame(e.getValue()))
                lvl.setBlock(e.getKey(), Blocks.AIR.defaultBlockState(), 3);
        }
        emitted.clear();
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        // Absent keys leave the fields unset, and absent numeric keys read as 0, which is
        // VERTICAL; partner, owner list, emitted fluid and closing state are not restored.
        if (tag.contains("dim")) this.destDim = ResourceLocation.tryParse(tag.getString("dim"));
        if (tag.contains("dx")) {
            this.dest = new Vec3(tag.getDouble("dx"), tag.getDouble("dy"), tag.getDouble("dz"));
        }
        this.destYaw = tag.getFloat("dyaw");
        this.destOrient = tag.getInt("dorient");
        this.entityData.set(DATA_ORIENT, tag.getInt("orient"));
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        // Stores only the destination and orientation; dim and the dx, dy, dz group are written
        // only when set.
        if (destDim != null) tag.putString("dim", destDim.toString());
        if (dest != null) {
            tag.putDouble("dx", dest.x);
            tag.putDouble("dy", dest.y);
            tag.putDouble("dz", dest.z);
        }
        tag.putFloat("dyaw", destYaw);
        tag.putInt("dorient", destOrient);
        tag.putInt("orient", getOrientation());
    }

}
