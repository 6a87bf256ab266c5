// Stand-in for Minecraft's SmithingTemplateItem: a template with its tooltip texts and slot icons.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.Util;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.armortrim.TrimPattern;

public class SmithingTemplateItem extends Item {
    private static final String TRIM = "item.minecraft.smithing_template.armor_trim.";
    private final Component appliesTo;
    private final Component ingredients;
    private final Component upgradeDescription;
    private final Component baseSlotDescription;
    private final Component additionsSlotDescription;
    private final List<ResourceLocation> baseSlotEmptyIcons;
    private final List<ResourceLocation> additionalSlotEmptyIcons;

    public SmithingTemplateItem(Component appliesTo, Component ingredients, Component upgradeDescription, Component baseSlotDescription,
                                Component additionsSlotDescription, List<ResourceLocation> baseSlotEmptyIcons,
                                List<ResourceLocation> additionalSlotEmptyIcons) {
        super(new Properties());
        this.appliesTo = appliesTo;
        this.ingredients = ingredients;
        this.upgradeDescription = upgradeDescription;
        this.baseSlotDescription = baseSlotDescription;
        this.additionsSlotDescription = additionsSlotDescription;
        this.baseSlotEmptyIcons = baseSlotEmptyIcons;
        this.additionalSlotEmptyIcons = additionalSlotEmptyIcons;
    }

    public static SmithingTemplateItem createArmorTrimTemplate(ResourceKey<TrimPattern> pattern) {
        // Minecraft fills both icon lists with the armour and trim-material slot icons; this stub
        // leaves them empty.
        return new SmithingTemplateItem(Component.translatable(TRIM + "applies_to").withStyle(ChatFormatting.BLUE),
                Component.translatable(TRIM + "ingredients").withStyle(ChatFormatting.BLUE),
                Component.translatable(Util.makeDescriptionId("trim_pattern", pattern.location())).withStyle(ChatFormatting.GRAY),
                Component.translatable(TRIM + "base_slot_description"), Component.translatable(TRIM + "additions_slot_description"),
                List.of(), List.of());
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        // Minecraft also adds a blank line and the applies-to and ingredients titles, indenting
        // each value beneath; this stub adds only the three values.
        tooltip.add(upgradeDescription);
        tooltip.add(appliesTo);
        tooltip.add(ingredients);
    }

    public Component getBaseSlotDescription() {
        return baseSlotDescription;
    }

    public Component getAdditionSlotDescription() {
        return additionsSlotDescription;
    }

    public List<ResourceLocation> getBaseSlotEmptyIcons() {
        return baseSlotEmptyIcons;
    }

    public List<ResourceLocation> getAdditionalSlotEmptyIcons() {
        return additionalSlotEmptyIcons;
    }
}
