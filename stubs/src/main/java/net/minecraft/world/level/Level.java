// Stand-in for Minecraft's Level: block states, block entities and entities by position, time, weather, explosions, sounds.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.storage.LevelData;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.capabilities.BlockCapability;

public abstract class Level implements LevelAccessor {
    public static final ResourceKey<Level> OVERWORLD = dimensionKey("overworld");
    public static final ResourceKey<Level> NETHER = dimensionKey("the_nether");
    public static final ResourceKey<Level> END = dimensionKey("the_end");

    public final boolean isClientSide;
    public final RandomSource random = RandomSource.create();
    private final ResourceKey<Level> dimension;
    private final RegistryAccess registryAccess;
    private final int minBuildHeight;
    private final int maxBuildHeight;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    protected final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final LevelData levelData = new LevelData();
    protected long gameTime;
    protected long dayTime;
    // Results the game would show or hear: every explosion and every sound played, in order.
    public final List<Explosion> explosions = new ArrayList<>();
    public final List<SoundEvent> sounds = new ArrayList<>();

    protected Level(ResourceKey<Level> dimension, boolean isClientSide, RegistryAccess registryAccess) {
        this.dimension = dimension;
        this.isClientSide = isClientSide;
        this.registryAccess = registryAccess;
        // The overworld spans -64..319 like the game; the other dimensions 0..255.
        this.minBuildHeight = dimension.equals(OVERWORLD) ? -64 : 0;
        this.maxBuildHeight = dimension.equals(OVERWORLD) ? 320 : 256;
    }

    private static ResourceKey<Level> dimensionKey(String name) {
        return ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace(name));
    }

    public boolean isClientSide() {
        return isClientSide;
    }

    public RandomSource getRandom() {
        return random;
    }

    public ResourceKey<Level> dimension() {
        return dimension;
    }

    public RegistryAccess registryAccess() {
        return registryAccess;
    }

    // Only a server level has a server.
    public MinecraftServer getServer() {
        return null;
    }

    public abstract List<? extends Player> players();

    public LevelData getLevelData() {
        return levelData;
    }

    public boolean isRaining() {
        return levelData.isRaining();
    }

    public long getGameTime() {
        return gameTime;
    }

    public long getDayTime() {
        return dayTime;
    }

    @Override
    public int getMinBuildHeight() {
        return minBuildHeight;
    }

    @Override
    public int getMaxBuildHeight() {
        return maxBuildHeight;
    }

    public boolean isInWorldBounds(BlockPos pos) {
        // Math.abs rejects an X or Z of -30,000,000, which Minecraft's check (from -30,000,000
        // inclusive to 30,000,000 exclusive) still allows.
        return pos.getY() >= minBuildHeight && pos.getY() < maxBuildHeight
                && Math.abs(pos.getX()) < 30_000_000 && Math.abs(pos.getZ()) < 30_000_000;
    }

    // Every chunk is loaded in the stand-in world.
    public boolean isLoaded(BlockPos pos) {
        return true;
    }

    public void getChunkAt(BlockPos pos) {
    }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        // Outside the build height Minecraft returns void air; this stub returns plain air there.
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    @Override
    public BlockEntity getBlockEntity(BlockPos pos) {
        return blockEntities.get(pos);
    }

    // A new block drops the old block entity and, when it is an EntityBlock, creates its own.
    @Override
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        // The flags are ignored: Minecraft's onPlace and onRemove hooks, neighbour and shape
        // updates, lighting and client sync do not run here.
        if (!isInWorldBounds(pos)) return false;
        BlockPos at = pos.immutable();
        BlockState old = getBlockState(at);
        if (old.equals(state)) return false;
        if (state.isAir()) blocks.remove(at);
        else blocks.put(at, state);
        BlockEntity be = blockEntities.get(at);
        if (old.getBlock() == state.getBlock() && be != null) {
            be.setBlockState(state);
            return true;
        }
        if (be != null) {
            blockEntities.remove(at);
            be.setRemoved();
        }
        if (state.getBlock() instanceof EntityBlock entityBlock) {
            BlockEntity created = entityBlock.newBlockEntity(at, state);
            if (created != null) setBlockEntity(created);
        }
        return true;
    }

    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) {
        return setBlock(pos, state, 3);
    }

    public void setBlockEntity(BlockEntity blockEntity) {
        // Unlike Minecraft, the block entity is stored even when the block at its position has
        // none or the position is outside the build height.
        blockEntity.setLevel(this);
        blockEntity.clearRemoved();
        BlockEntity old = blockEntities.put(blockEntity.getBlockPos(), blockEntity);
        if (old != null && old != blockEntity) old.setRemoved();
    }

    // Client sync is not simulated.
    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
    }

    // Fluids do not spread in the stand-in world.
    public void scheduleTick(BlockPos pos, Fluid fluid, int delay) {
    }

    public <T, C> T getCapability(BlockCapability<T, C> capability, BlockPos pos, C context) {
        return capability.getCapability(this, pos, getBlockState(pos), getBlockEntity(pos), context);
    }

    // Entities that were removed or moved to another level leave this list.
    protected List<Entity> entities() {
        entities.removeIf(e -> e.isRemoved() || e.level() != this);
        return entities;
    }

    public boolean addFreshEntity(Entity entity) {
        // Always true here; Minecraft's server level refuses a removed entity or a duplicate UUID
        // and posts NeoForge's join event.
        if (!entities.contains(entity)) entities.add(entity);
        return true;
    }

    public List<Entity> getEntities(Entity except, AABB area, Predicate<? super Entity> filter) {
        List<Entity> found = new ArrayList<>();
        for (Entity e : entities()) {
            if (e != except && e.getBoundingBox().intersects(area) && filter.test(e)) found.add(e);
        }
        return found;
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB area, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity e : entities()) {
            if (type.isInstance(e) && e.getBoundingBox().intersects(area) && filter.test(type.cast(e))) found.add(type.cast(e));
        }
        return found;
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB area) {
        return getEntitiesOfClass(type, area, e -> true);
    }

    public void playSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(sound);
    }

    public void playSound(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        playSound(except, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, sound, source, volume, pitch);
    }

    public void addParticle(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
    }

    // Recorded; unless the interaction is NONE, every block within the radius is cleared (no resistance check).
    public Explosion explode(Entity source, double x, double y, double z, float radius, ExplosionInteraction interaction) {
        Explosion explosion = new Explosion(source, x, y, z, radius, interaction);
        explosions.add(explosion);
        // Unlike Minecraft, MOB clears blocks even without mob griefing, cleared blocks drop
        // nothing, and no entity is hurt or pushed.
        if (interaction != ExplosionInteraction.NONE) {
            int r = Mth.floor(radius);
            BlockPos c = BlockPos.containing(x, y, z);
            for (int dx = -r; dx <= r; dx++)
                for (int dy = -r; dy <= r; dy++)
                    for (int dz = -r; dz <= r; dz++)
                        if (dx * dx + dy * dy + dz * dz <= radius * radius)
                            setBlock(c.offset(dx, dy, dz), Blocks.AIR.defaultBlockState(), 3);
        }
        return explosion;
    }

    public enum ExplosionInteraction {
        NONE, BLOCK, MOB, TNT, TRIGGER
    }
}
