/*
 * Checks the nebula ore world generation and the loot changes of the draroza mods, running in a
 * game that StandInLoader loads for a dedicated server. Each test gets a fresh load from the
 * @BeforeEach method, and oreGeneration and yDistribution call load() again between cases. place()
 * lays stone and deepslate over chunk 0,0, runs the registered nebula_ore feature, and collects
 * every other block it finds. roll() and mine() build a LootContext and pass given stacks through
 * g.modifyLoot. Each test sets NebulaConfig or Config values first, then places or rolls, then
 * asserts on the result.
 */
package com.draroza;

import static org.junit.jupiter.api.Assertions.*;

import com.draroza.NebulaConfig.YDistribution;
import com.draroza.arsenal.Config;
import com.draroza.arsenal.registry.ModItems;
import com.draroza.registry.NebulaBlocks;
import com.draroza.registry.NebulaItems;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.neoforge.common.ModConfigSpec;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.DisplayName;
import org.junit.jupiter.api.Test;
import standin.Game;
import standin.StandInLoader;

class WorldTest {
    /**
     * The loaded game; tests use its overworld() and modifyLoot().
     */
    Game g;
    RandomSource rnd;

    @BeforeEach
    void load() {
        g = StandInLoader.load(Dist.DEDICATED_SERVER);
        // Seed 3, recreated before each test, so the drop counts in oreDrops and dropRules follow
        // the same sequence on every run.
        rnd = RandomSource.create(3);
    }

    /**
     * Reads a resource under /data/ with .json added; for example
     * data("draroza/worldgen/placed_feature/x") reads
     * /data/draroza/worldgen/placed_feature/x.json. A missing resource gives a null stream, so
     * readAllBytes throws NullPointerException.
     */
    static String data(String path) throws IOException {
        try (InputStream in = WorldTest.class.getResourceAsStream("/data/" + path + ".json")) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Finds the first "key": "value" pair whose value is a string and returns that value, failing
     * the test if there is none. A list or object value never matches, and a nested key of the
     * same name can match first.
     */
    static String field(String json, String key) {
        Matcher m = Pattern.compile("\"" + key + "\"\\s*:\\s*\"([^\"]+)\"").matcher(json);
        assertTrue(m.find(), key + " in " + json);
        return m.group(1);
    }

    // Stone at y >= 0, deepslate below, over chunk 0,0 from y lo to hi-1; places the feature and returns the ores by pos.
    Map<BlockPos, Block> place(int lo, int hi, long seed, boolean expected) {
        ServerLevel level = g.overworld();
        // Only x and z from 0 to 15 are filled, with deepslate below y = 0, so the ore variant can
        // be checked against its host; for example lo=-16, hi=16 fills y -16 to 15.
        for (int x = 0; x < 16; x++) for (int z = 0; z < 16; z++) for (int y = lo; y < hi; y++)
            level.setBlockAndUpdate(new BlockPos(x, y, z), (y < 0 ? Blocks.DEEPSLATE : Blocks.STONE).defaultBlockState());
        // The registry returns an untyped feature; the cast matches the NoneFeatureConfiguration
        // context built below.
        @SuppressWarnings("unchecked")
        Feature<NoneFeatureConfiguration> f = (Feature<NoneFeatureConfiguration>) BuiltInRegistries.FEATURE
                .get(ResourceLocation.fromNamespaceAndPath("draroza", "nebula_ore"));
        // The feature's boolean result must equal expected, which is false for the cases that must
        // place nothing.
        assertEquals(expected, f.place(new FeaturePlaceContext<>(level, RandomSource.create(seed), new BlockPos(0, 0, 0),
                NoneFeatureConfiguration.INSTANCE)));
        Map<BlockPos, Block> ores = new HashMap<>();
        // Scans 20 blocks past the chunk in x and z and 8 past the filled y range, so ore outside
        // the filled blocks is found too; lo=-16, hi=16 scans y -24 to 23.
        for (int x = -20; x < 36; x++) for (int z = -20; z < 36; z++) for (int y = lo - 8; y < hi + 8; y++) {
            Block b = level.getBlockState(new BlockPos(x, y, z)).getBlock();
            // Anything but the two hosts and air counts as ore, keyed by position.
            if (b != Blocks.STONE && b != Blocks.DEEPSLATE && b != Blocks.AIR) ores.put(new BlockPos(x, y, z), b);
        }
        return ores;
    }

    @Test
    @DisplayName("J4 ore generation")
    void oreGeneration() throws IOException {
        // Band y -8 to 7 with 8 veins of size 4; the count check below allows at most 8 × 4 = 32
        // ore blocks and needs more than 8.
        NebulaConfig.ORE_MIN_Y.set(-8);
        NebulaConfig.ORE_MAX_Y.set(7);
        NebulaConfig.ORE_VEINS_PER_CHUNK.set(8);
        NebulaConfig.ORE_VEIN_SIZE.set(4);
        Map<BlockPos, Block> ores = place(-16, 16, 1, true);
        assertTrue(ores.size() > 8 && ores.size() <= 32, "" + ores.size());
        ores.forEach((pos, b) -> {
            // Allows 3 blocks of spread past the band each way, so y -11 to 10.
            assertTrue(pos.getY() >= -11 && pos.getY() <= 10, "" + pos);
            // Below y = 0 the host was deepslate, so the deepslate ore must be there.
            assertSame(pos.getY() < 0 ? NebulaBlocks.DEEPSLATE_NEBULA_ORE.get() : NebulaBlocks.NEBULA_ORE.get(), b);
        });
        // Both variants must appear, which needs ore on both sides of y = 0.
        assertEquals(2, new HashSet<>(ores.values()).size());

        // Each negative case reloads first, so only the one setting changed after it differs from
        // a fresh game.
        load();
        NebulaConfig.ORE_ENABLED.set(false);
        assertTrue(place(-16, 16, 1, false).isEmpty());
        load();
        // A chance of 0.0 per chunk must also give no ore and a false result.
        NebulaConfig.ORE_CHANCE_PER_CHUNK.set(0.0);
        assertTrue(place(-16, 16, 1, false).isEmpty());

        // Shipped data: overworld biome modifier -> placed feature -> configured feature -> the feature type.
        String mod = data("draroza/neoforge/biome_modifier/nebula_ore");
        assertEquals("#minecraft:is_overworld", field(mod, "biomes"));
        assertEquals("neoforge:add_features", field(mod, "type"));
        // The id without its draroza: namespace is the file name in the next folder, so draroza:x
        // reads placed_feature/x.json.
        String placed = field(mod, "features").replace("draroza:", "");
        String configured = field(data("draroza/worldgen/placed_feature/" + placed), "feature").replace("draroza:", "");
        String type = field(data("draroza/worldgen/configured_feature/" + configured), "type");
        // The chain holds only when the configured feature's type names a feature in the registry.
        assertNotNull(BuiltInRegistries.FEATURE.get(ResourceLocation.tryParse(type)));
    }

    @Test
    @DisplayName("ore veins start in the Y band for DIAMOND and UNIFORM, DIAMOND lower")
    void yDistribution() {
        // Holds each distribution's average ore y at its ordinal; the final check needs index 0 to
        // be lower than index 1.
        double[] mean = new double[2];
        for (YDistribution d : YDistribution.values()) {
            load();
            NebulaConfig.ORE_Y_DISTRIBUTION.set(d);
            NebulaConfig.ORE_MIN_Y.set(-20);
            NebulaConfig.ORE_MAX_Y.set(19);
            // 64 veins of size 1 in band -20 to 19, so each ore block is a vein with no spread and
            // there are enough samples for a mean.
            NebulaConfig.ORE_VEINS_PER_CHUNK.set(64);
            NebulaConfig.ORE_VEIN_SIZE.set(1);
            Map<BlockPos, Block> ores = place(-64, 64, 7, true);
            // At least 41 ore positions must be found.
            assertTrue(ores.size() > 40);
            // With vein size 1 there is no spread, so every block must lie inside the band itself.
            for (BlockPos p : ores.keySet()) assertTrue(p.getY() >= -20 && p.getY() <= 19, d + " " + p);
            mean[d.ordinal()] = ores.keySet().stream().mapToInt(BlockPos::getY).average().orElseThrow();
        }
        // Index 0's mean must be more than 3 below index 1's; means -6.0 and -0.5 pass, while -6.0
        // and -3.5 fail, since -6.0 is not below -6.5.
        assertTrue(mean[0] < mean[1] - 3, Arrays.toString(mean));
    }

    // A roll of the table with that id, reworked by the loot modifiers that the start loaded.
    List<ItemStack> roll(String table, Block block, ItemStack... loot) {
        // A null block gives a context with no BLOCK_STATE, as for chest tables; the id passed is
        // the table the modifiers see.
        LootContext ctx = new LootContext(rnd, block == null ? Map.of()
                : Map.of(LootContextParams.BLOCK_STATE, block.defaultBlockState()), ResourceLocation.tryParse(table));
        // The given stacks act as the table's own drops; the result is the list after the
        // modifiers ran.
        return g.modifyLoot(new ObjectArrayList<>(loot), ctx);
    }

    /**
     * Builds the block's table id from its registry key, so minecraft:stone gives
     * minecraft:blocks/stone.
     */
    List<ItemStack> mine(Block block, ItemStack... loot) {
        ResourceLocation id = BuiltInRegistries.BLOCK.getKey(block);
        return roll(id.getNamespace() + ":blocks/" + id.getPath(), block, loot);
    }

    static ItemStack raw(int n) {
        return new ItemStack(NebulaItems.RAW_NEBULA.get(), n);
    }

    @Test
    @DisplayName("J5 ore drops")
    void oreDrops() {
        NebulaConfig.DROPS_MIN.set(2);
        NebulaConfig.DROPS_MAX.set(5);
        Set<Integer> seen = new TreeSet<>();
        for (int i = 0; i < 60; i++) {
            // With one raw nebula in, the count out equals the rolled multiplier, so seen collects
            // the multipliers.
            seen.add(mine(NebulaBlocks.NEBULA_ORE.get(), raw(1)).get(0).getCount());
            int c = mine(NebulaBlocks.DEEPSLATE_NEBULA_ORE.get(), raw(3)).get(0).getCount();
            // Three in must come out as 3 × k with k from 2 to 5: 6, 9, 12 or 15.
            assertTrue(c % 3 == 0 && c >= 6 && c <= 15, "" + c);
        }
        // Sixty rolls must hit each of 2, 3, 4 and 5 and nothing else.
        assertEquals(Set.of(2, 3, 4, 5), seen);
        // Stone and the dungeon chest leave the raw nebula count unchanged.
        assertEquals(3, mine(Blocks.STONE, raw(3)).get(0).getCount());
        assertEquals(3, roll("minecraft:chests/simple_dungeon", null, raw(3)).get(0).getCount());
    }

    @Test
    @DisplayName("ore drops clamp max to min, cap at 64, drop empties, fortune only when on")
    void dropRules() {
        Block ore = NebulaBlocks.NEBULA_ORE.get();
        NebulaConfig.DROPS_MIN.set(3);
        // Max below min: 4 raw come out as 12, which is 4 × 3, so max is raised to min.
        NebulaConfig.DROPS_MAX.set(1);
        List<ItemStack> out = mine(ore, raw(4), new ItemStack(Items.EMERALD));
        assertEquals(12, out.get(0).getCount());
        // Other items pass through; the emerald stays at 1.
        assertEquals(1, out.get(1).getCount());
        NebulaConfig.DROPS_FORTUNE.set(false);
        // With fortune off, 4 raw give 3, not 12, so the input count no longer scales the result.
        assertEquals(3, mine(ore, raw(4)).get(0).getCount());
        NebulaConfig.DROPS_FORTUNE.set(true);
        NebulaConfig.DROPS_MIN.set(40);
        // Min 40 would give 2 × 40 = 80, which is capped at 64.
        assertEquals(64, mine(ore, raw(2)).get(0).getCount());
        NebulaConfig.DROPS_MIN.set(0);
        NebulaConfig.DROPS_MAX.set(0);
        // A range of 0 to 0 gives count 0, and the empty stack is removed from the list.
        assertTrue(mine(ore, raw(2)).isEmpty());
    }

    @Test
    @DisplayName("J6 End City loot")
    void endCityLoot() {
        // One-in-N chances for the four extra items, in the same order as items below.
        List<ModConfigSpec.IntValue> n = List.of(Config.TEMPLATE_ONE_IN, Config.TRIM_TEMPLATE_ONE_IN,
                Config.DISC_ONE_IN, Config.UNIVERSE_DISC_ONE_IN);
        List<Item> items = List.of(ModItems.CRAFTABLE_OBLIVION_UPGRADE_TEMPLATE.get(),
                ModItems.OBLIVION_ARMOR_TRIM_TEMPLATE.get(), ModItems.OBLIVION_MUSIC_DISC.get(),
                ModItems.UNIVERSE_MUSIC_DISC.get());
        for (int i = 0; i < 4; i++) {
            // Case i sets its own chance to 1 in 1 and the others to 1 in 1,000,000, so only item
            // i is expected.
            for (int j = 0; j < 4; j++) n.get(j).set(i == j ? 1 : 1_000_000);
            List<ItemStack> loot = roll("minecraft:chests/end_city_treasure", null, new ItemStack(Items.EMERALD));
            // The added item must come after the loot already there.
            assertEquals(List.of(Items.EMERALD, items.get(i)), loot.stream().map(ItemStack::getItem).toList());
        }
        n.forEach(v -> v.set(1));
        // With every chance at 1 in 1 and no starting loot, all four are added in list order.
        assertEquals(items, roll("minecraft:chests/end_city_treasure", null).stream().map(ItemStack::getItem).toList());
        // Other chest tables get none of them.
        assertEquals(List.of(Items.EMERALD), roll("minecraft:chests/simple_dungeon", null, new ItemStack(Items.EMERALD))
                .stream().map(ItemStack::getItem).toList());
    }
}
