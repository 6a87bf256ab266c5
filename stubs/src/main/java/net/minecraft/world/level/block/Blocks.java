// Stand-in for Minecraft's Blocks: the vanilla blocks the mod and its jobs use, registered with their tags.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.material.Fluids;

public final class Blocks {
    public static final Block AIR = register("air", new Block(Properties.of().noCollission().replaceable()));
    public static final Block STONE = register("stone", new Block(Properties.of().strength(1.5F, 6.0F).requiresCorrectToolForDrops()));
    public static final Block DEEPSLATE = register("deepslate", new Block(Properties.of().strength(3.0F, 6.0F).requiresCorrectToolForDrops()));
    public static final Block IRON_ORE = register("iron_ore", new Block(Properties.of().strength(3.0F, 3.0F).requiresCorrectToolForDrops()));
    public static final Block DEEPSLATE_IRON_ORE = register("deepslate_iron_ore", new Block(Properties.ofFullCopy(IRON_ORE).strength(4.5F, 3.0F)));
    public static final Block WATER = register("water", new LiquidBlock(Fluids.WATER, Properties.of().noCollission().replaceable().strength(100.0F, 100.0F)));

    static {
        // Filled in code with one block each, unlike Minecraft, where data packs fill tags and
        // this one also holds granite, diorite and andesite.
        BuiltInRegistries.BLOCK.addToTag(BlockTags.STONE_ORE_REPLACEABLES, STONE);
        BuiltInRegistries.BLOCK.addToTag(BlockTags.DEEPSLATE_ORE_REPLACEABLES, DEEPSLATE);
    }

    private Blocks() {
    }

    private static Block register(String name, Block block) {
        BuiltInRegistries.BLOCK.register(ResourceLocation.withDefaultNamespace(name), block);
        return block;
    }
}
