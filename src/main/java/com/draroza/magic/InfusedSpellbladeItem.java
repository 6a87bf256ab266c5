package com.draroza.magic;

import com.draroza.arsenal.item.FluxCore;

import io.redspace.ironsspellbooks.api.item.weapons.MagicSwordItem;
import io.redspace.ironsspellbooks.api.registry.SpellDataRegistryHolder;

import java.util.function.Consumer;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;

/**
 * The Infused Oblivion Spellblade — ISS's {@link MagicSwordItem} with innate spells,
 * integrated with Flux via {@link FluxCore}.
 *
 * <ul>
 *   <li>{@link #damageItem} — passes the blade's durability loss through
 *       {@link FluxCore#absorbDamage}.</li>
 *   <li>{@link #isBarVisible}/{@link #getBarWidth}/{@link #getBarColor} — show
 *       the Flux bar (purple) when {@link FluxCore#showBar} says so, falling back to
 *       the real durability bar otherwise.</li>
 * </ul>
 * ISS attributes (mana/spell power/…) are applied in {@link MagicEvents}.
 */
public class InfusedSpellbladeItem extends MagicSwordItem {

    public InfusedSpellbladeItem(Tier tier, Item.Properties properties, SpellDataRegistryHolder[] innateSpells) {
        super(tier, properties, innateSpells);
    }

    @Override
    public <T extends LivingEntity> int damageItem(ItemStack stack, int amount, T entity, Consumer<Item> onBreak) {
        // The sword's own damage logic runs first. Flux then gets the resulting amount, and its
        // return value is the durability actually lost.
        return FluxCore.absorbDamage(stack, super.damageItem(stack, amount, entity, onBreak));
    }

    @Override
    public boolean isBarVisible(ItemStack stack) {
        // Either condition shows the bar, so the normal durability bar still appears when Flux is
        // not shown.
        return FluxCore.showBar(stack) || super.isBarVisible(stack);
    }

    @Override
    public int getBarWidth(ItemStack stack) {
        // Width and colour use the same showBar test, so a Flux width is never drawn in the
        // durability colour.
        return FluxCore.showBar(stack) ? FluxCore.barWidth(stack) : super.getBarWidth(stack);
    }

    @Override
    public int getBarColor(ItemStack stack) {
        // Packed RGB 0xB040FF, the purple used for the Flux bar.
        return FluxCore.showBar(stack) ? FluxCore.BAR_COLOR : super.getBarColor(stack);
    }
}
