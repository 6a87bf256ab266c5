// Stand-in for Minecraft's Tier: a tool material's stats.
package net.minecraft.world.item;

import net.minecraft.tags.TagKey;
import net.minecraft.world.item.component.Tool;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.block.Block;

public interface Tier {
    int getUses();

    float getSpeed();

    float getAttackDamageBonus();

    TagKey<Block> getIncorrectBlocksForDrops();

    int getEnchantmentValue();

    Ingredient getRepairIngredient();

    default Tool createToolProperties(TagKey<Block> blocks) {
        // Minecraft also denies drops on getIncorrectBlocksForDrops; not here.
        return new Tool(blocks, getSpeed(), 1);
    }
}
