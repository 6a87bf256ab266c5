// Stand-in for Mekanism's ItemBlockTooltip: block item showing stats, or the block type's description while Shift is held.
package mekanism.common.item.block;

import java.util.List;
import mekanism.api.text.EnumColor;
import mekanism.common.MekanismLang;
import mekanism.common.block.prefab.BlockTile;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.block.Block;

public class ItemBlockTooltip<BLOCK extends Block> extends BlockItem {
    private final boolean hasDetails;

    public ItemBlockTooltip(BLOCK block, boolean hasDetails, Item.Properties properties) {
        super(block, properties);
        this.hasDetails = hasDetails;
    }

    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        // This stub reads Shift directly, where Mekanism reads its rebindable description key.
        if (hasDetails && Screen.hasShiftDown() && getBlock() instanceof BlockTile<?, ?> block) {
            tooltip.add(block.getType().getDescription().translate());
        } else {
            addStats(stack, context, tooltip, flag);
            if (hasDetails) {
                tooltip.add(MekanismLang.HOLD_FOR_DESCRIPTION.translateColored(EnumColor.GRAY, EnumColor.INDIGO, "Shift"));
            }
        }
    }

    protected void addStats(ItemStack stack, Item.TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
    }
}
