// Stand-in for Minecraft's BlockTags: the block tags the draroza mod reads (members are bound in Blocks).
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public final class BlockTags {
    public static final TagKey<Block> STONE_ORE_REPLACEABLES = create(ResourceLocation.withDefaultNamespace("stone_ore_replaceables"));
    public static final TagKey<Block> DEEPSLATE_ORE_REPLACEABLES = create(ResourceLocation.withDefaultNamespace("deepslate_ore_replaceables"));
    public static final TagKey<Block> INCORRECT_FOR_NETHERITE_TOOL = create(ResourceLocation.withDefaultNamespace("incorrect_for_netherite_tool"));
    public static final TagKey<Block> MINEABLE_WITH_PICKAXE = create(ResourceLocation.withDefaultNamespace("mineable/pickaxe"));
    public static final TagKey<Block> MINEABLE_WITH_AXE = create(ResourceLocation.withDefaultNamespace("mineable/axe"));
    public static final TagKey<Block> MINEABLE_WITH_SHOVEL = create(ResourceLocation.withDefaultNamespace("mineable/shovel"));
    public static final TagKey<Block> MINEABLE_WITH_HOE = create(ResourceLocation.withDefaultNamespace("mineable/hoe"));
    public static final TagKey<Block> SWORD_EFFICIENT = create(ResourceLocation.withDefaultNamespace("sword_efficient"));

    private BlockTags() {
    }

    /**
     * Public and taking a full id here; Minecraft's own create is private and takes a bare name in
     * the minecraft namespace.
     */
    public static TagKey<Block> create(ResourceLocation id) {
        return TagKey.create(Registries.BLOCK, id);
    }
}
