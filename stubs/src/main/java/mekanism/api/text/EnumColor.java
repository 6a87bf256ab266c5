// Stand-in for Mekanism's EnumColor: text colours used in tooltips.
package mekanism.api.text;

import net.minecraft.ChatFormatting;

public enum EnumColor {
    GRAY(ChatFormatting.GRAY),
    INDIGO(ChatFormatting.BLUE);

    public final ChatFormatting textFormatting;

    EnumColor(ChatFormatting textFormatting) {
        this.textFormatting = textFormatting;
    }
}
