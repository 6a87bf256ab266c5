// Stand-in for Minecraft's Tool component: the blocks a tool is made for, its speed on them, and wear per block mined.
package net.minecraft.world.item.component;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public record Tool(TagKey<Block> blocks, float speed, int damagePerBlock) {
}
