/*
 * Generates random ore veins inside one chunk during world generation. place checks the configured
 * enable flag and per-chunk chance, clamps the configured height band to the level's build height,
 * then starts each vein at a random column of the 16 by 16 chunk at a height from pickY. Each vein
 * random-walks one block per step, and tryPlace swaps stone or deepslate replaceables for the
 * matching ore. The result is true if any step replaced a block.
 */
package com.draroza.worldgen;

import com.draroza.NebulaConfig;
import com.draroza.registry.NebulaBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

/**
 * Places nebula ore veins at random, replacing stone and deepslate
 * base blocks. All behavior is driven by {@link NebulaConfig}.
 */
public class NebulaOreFeature extends Feature<NoneFeatureConfiguration> {

    public NebulaOreFeature() {
        super(NoneFeatureConfiguration.CODEC);
    }

    @Override
    public boolean place(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        if (!NebulaConfig.ORE_ENABLED.get()) {
            return false;
        }

        WorldGenLevel level = context.level();
        RandomSource random = context.random();
        BlockPos origin = context.origin();

        // nextDouble lies in [0, 1), so a chance of 0.25 passes about one chunk in four, 1.0
        // always passes and 0 never does.
        if (random.nextDouble() >= NebulaConfig.ORE_CHANCE_PER_CHUNK.get()) {
            return false;
        }

        int veins = NebulaConfig.ORE_VEINS_PER_CHUNK.get();
        int size = NebulaConfig.ORE_VEIN_SIZE.get();
        int minY = Math.max(NebulaConfig.ORE_MIN_Y.get(), level.getMinBuildHeight());
        // The max build height is exclusive, hence the minus one.
        int maxY = Math.min(NebulaConfig.ORE_MAX_Y.get(), level.getMaxBuildHeight() - 1);
        // An empty band skips the chunk, e.g. a configured 100 to 120 in a level topping out at 64
        // gives minY 100 and maxY 63.
        if (maxY < minY) {
            return false;
        }

        boolean placedAny = false;
        for (int vein = 0; vein < veins; vein++) {
            BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos(
                    origin.getX() + random.nextInt(16),
                    pickY(random, minY, maxY),
                    origin.getZ() + random.nextInt(16));

            // Steps can revisit positions, so a vein places at most size blocks and often fewer.
            for (int i = 0; i < size; i++) {
                // Keep the vein near the origin chunk and inside the build height
                if (Math.abs(pos.getX() - (origin.getX() + 8)) <= 16
                        && Math.abs(pos.getZ() - (origin.getZ() + 8)) <= 16
                        && pos.getY() >= level.getMinBuildHeight()
                        && pos.getY() < level.getMaxBuildHeight()) {
                    placedAny |= tryPlace(level, pos);
                }
                // The move comes after the check, so the starting position is always tried first.
                pos.move(Direction.getRandom(random));
            }
        }
        return placedAny;
    }

    private static int pickY(RandomSource random, int minY, int maxY) {
        int range = maxY - minY + 1;
        // A range of 1 means a single height, so the triangular sampling is skipped.
        if (NebulaConfig.ORE_Y_DISTRIBUTION.get() == NebulaConfig.YDistribution.UNIFORM || range <= 1) {
            return minY + random.nextInt(range);
        }

        // Triangular distribution from minY - 80 to maxY + 1 peaking at minY;
        // samples outside the band are retried, then fall back to uniform
        double a = minY - 80.0;
        double c = minY;
        double b = maxY + 1.0;
        // With minY 0 and maxY 63: a = -80, c = 0, b = 64 and peak = 80/144 ≈ 0.56. Draws below
        // peak yield y < minY and are retried, so each attempt succeeds with about 0.44 chance and
        // accepted heights thin out from minY toward maxY.
        double peak = (c - a) / (b - a);
        for (int attempt = 0; attempt < 16; attempt++) {
            double u = random.nextDouble();
            double y = u < peak
                    ? a + Math.sqrt(u * (b - a) * (c - a))
                    : b - Math.sqrt((1.0 - u) * (b - a) * (b - c));
            // Because b is maxY + 1, flooring maps the upper branch onto minY..maxY.
            int iy = (int) Math.floor(y);
            if (iy >= minY && iy <= maxY) {
                return iy;
            }
        }
        // Reached only after all 16 draws miss the band.
        return minY + random.nextInt(range);
    }

    /**
     * Replaces one block with the ore variant matching the stony medium
     */
    private static boolean tryPlace(WorldGenLevel level, BlockPos pos) {
        BlockState current = level.getBlockState(pos);
        BlockState ore;
        // Stone is tested first, so a block carrying both tags gets the stone ore.
        if (current.is(BlockTags.STONE_ORE_REPLACEABLES)) {
            ore = NebulaBlocks.NEBULA_ORE.get().defaultBlockState();
        } else if (current.is(BlockTags.DEEPSLATE_ORE_REPLACEABLES)) {
            ore = NebulaBlocks.DEEPSLATE_NEBULA_ORE.get().defaultBlockState();
        } else {
            return false;
        }
        // Flag 2: send the change to clients
        level.setBlock(pos, ore, 2);
        return true;
    }
}
