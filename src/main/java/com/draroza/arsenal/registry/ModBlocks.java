/*
 * Registers six blocks in the draroza namespace through one DeferredRegister: two
 * experience-dropping ores and four purple storage blocks. Every entry is a supplier, so no block
 * object exists until the register fires on the mod bus. Each DeferredBlock handle resolves only
 * after that point.
 */
package com.draroza.arsenal.registry;

import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DropExperienceBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Holds the arsenal's ores and storage blocks. Their block items are built in ModItems, which
 * registers after blocks.
 */
public class ModBlocks {

    /**
     * Ids take the form draroza:<name>. Calling get() on any handle below before this register has
     * run throws instead of returning a block.
     */
    public static final DeferredRegister.Blocks BLOCKS =
            DeferredRegister.createBlocks("draroza");

    // Both ores copy their vanilla iron counterparts, like the nebula ores.
    public static final DeferredBlock<DropExperienceBlock> OBLIVION_ORE = BLOCKS.register("oblivion_ore",
            () -> new DropExperienceBlock(UniformInt.of(1, 3), BlockBehaviour.Properties.ofFullCopy(Blocks.IRON_ORE)));
    /**
     * UniformInt.of(1, 3) draws each drop's experience from 1 to 3 inclusive. ofFullCopy takes
     * strength, sound and the tool requirement from the vanilla deepslate iron ore.
     */
    public static final DeferredBlock<DropExperienceBlock> DEEPSLATE_OBLIVION_ORE = BLOCKS.register("deepslate_oblivion_ore",
            () -> new DropExperienceBlock(UniformInt.of(1, 3), BlockBehaviour.Properties.ofFullCopy(Blocks.DEEPSLATE_IRON_ORE)));

    // Storage blocks
    public static final DeferredBlock<Block> NEBULA_BLOCK = BLOCKS.register("nebula_block",
            () -> new Block(BlockBehaviour.Properties.of().mapColor(MapColor.COLOR_PURPLE).strength(5.0F, 6.0F).requiresCorrectToolForDrops()));
    /**
     * Hardness is 5 and blast resistance is 6. requiresCorrectToolForDrops makes a break with the
     * wrong tool drop nothing.
     */
    public static final DeferredBlock<Block> OBLIVION_BLOCK = BLOCKS.register("oblivion_block",
            () -> new Block(BlockBehaviour.Properties.of().mapColor(MapColor.COLOR_PURPLE).strength(5.0F, 6.0F).requiresCorrectToolForDrops()));
    /**
     * The craftable storage variants use exactly the same properties as the plain ones and differ
     * only by registry id.
     */
    public static final DeferredBlock<Block> CRAFTABLE_NEBULA_BLOCK = BLOCKS.register("craftable_nebula_block",
            () -> new Block(BlockBehaviour.Properties.of().mapColor(MapColor.COLOR_PURPLE).strength(5.0F, 6.0F).requiresCorrectToolForDrops()));
    public static final DeferredBlock<Block> CRAFTABLE_OBLIVION_BLOCK = BLOCKS.register("craftable_oblivion_block",
            () -> new Block(BlockBehaviour.Properties.of().mapColor(MapColor.COLOR_PURPLE).strength(5.0F, 6.0F).requiresCorrectToolForDrops()));
}
