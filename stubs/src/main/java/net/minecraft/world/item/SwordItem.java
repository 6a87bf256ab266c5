// Stand-in for Minecraft's SwordItem: a tiered weapon that cuts sword-efficient blocks.
package net.minecraft.world.item;

import net.minecraft.core.component.DataComponents;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.component.Tool;

public class SwordItem extends TieredItem {
    public SwordItem(Tier tier, Properties properties) {
        // Minecraft's sword also has a speed-15 cobweb rule; this one lacks it.
        super(tier, properties.component(DataComponents.TOOL, new Tool(BlockTags.SWORD_EFFICIENT, 1.5F, 2)));
    }

    public static ItemAttributeModifiers createAttributes(Tier tier, int attackDamage, float attackSpeed) {
        return DiggerItem.createAttributes(tier, attackDamage, attackSpeed);
    }
}
