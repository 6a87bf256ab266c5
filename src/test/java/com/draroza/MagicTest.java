/*
 * Checks the Iron's Spellbooks compat with that mod loaded. A full infused armour set is worn in
 * @BeforeEach, then the test reads player attributes, spell level and mana cost events, mana
 * refill and tooltips. level and cost post their events through the NeoForge bus with bases 5 and
 * 75 and return what the handlers left. refill sets mana and ticks 20 times, one second. The
 * second test moves pieces between slots and disables setBonus.enabled to show when the bonuses
 * stop.
 */
package com.draroza;

import static com.draroza.magic.MagicCompat.*;
import static io.redspace.ironsspellbooks.api.registry.AttributeRegistry.*;
import static net.minecraft.world.entity.EquipmentSlot.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import com.draroza.arsenal.item.FluxCore;
import com.draroza.arsenal.registry.ModComponents;
import com.draroza.magic.MagicConfig;
import io.redspace.ironsspellbooks.api.events.ModifySpellLevelEvent;
import io.redspace.ironsspellbooks.api.events.SpellOnCastEvent;
import io.redspace.ironsspellbooks.api.magic.MagicData;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.neoforge.common.NeoForge;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.DisplayName;
import org.junit.jupiter.api.Test;
import standin.StandInLoader;

class MagicTest {
    static final EquipmentSlot[] ARMOUR = {HEAD, CHEST, LEGS, FEET};
    ServerPlayer p;
    ItemStack[] set;

    @BeforeEach
    void load() {
        p = StandInLoader.load(Dist.CLIENT, "irons_spellbooks").player();
        // Same order as ARMOUR, so set[i] goes into ARMOUR[i].
        set = new ItemStack[] {new ItemStack(HELMET.get()), new ItemStack(CHESTPLATE.get()), new ItemStack(LEGGINGS.get()), new ItemStack(BOOTS.get())};
        for (int i = 0; i < 4; i++) p.setItemSlot(ARMOUR[i], set[i]);
    }

    int level() {
        return NeoForge.EVENT_BUS.post(new ModifySpellLevelEvent(p, 5)).getLevel();
    }

    int cost() {
        return NeoForge.EVENT_BUS.post(new SpellOnCastEvent(p, 75)).getManaCost();
    }

    float refill(float mana) {
        MagicData.getPlayerMagicData(p).setMana(mana);
        for (int i = 0; i < 20; i++) p.tick();
        return MagicData.getPlayerMagicData(p).getMana();
    }

    boolean tooltip(ItemStack s, String key) {
        return s.getTooltipLines(Item.TooltipContext.EMPTY, p, TooltipFlag.NORMAL).stream().map(Component::getString).toList().contains(key);
    }

    @Test
    @DisplayName("J25 Iron's Spellbooks")
    void spellbooks() {
        Set<String> ids = new TreeSet<>();
        // Collects modifier ids across all four pieces. The TreeSet drops duplicates.
        for (ItemStack s : set) s.getAttributeModifiers().modifiers().forEach(e -> ids.add(e.modifier().id().toString()));
        ids.removeIf(id -> !id.startsWith("draroza:infused_"));
        // 24 distinct ids means six per piece, e.g. draroza:infused_head_max_mana.
        assertEquals(24, ids.size());
        assertTrue(ids.containsAll(Set.of("draroza:infused_head_max_mana", "draroza:infused_feet_spell_resist", "draroza:infused_legs_cast_time")));
        ItemStack blade = new ItemStack(SPELLBLADE.get());
        p.setItemSlot(MAINHAND, blade);
        // Totals with the set and the blade: max mana 100 + 4 × 1000 + 1000 = 5100, spell power 1
        // + 4 × 0.3 + 0.5 = 2.7, and cooldown reduction 1 + 4 × 0.15 + 0.2 = 1.8.
        assertEquals(5100, p.getAttributeValue(MAX_MANA));
        assertEquals(2.7, p.getAttributeValue(SPELL_POWER), 1e-9);
        assertEquals(1.8, p.getAttributeValue(COOLDOWN_REDUCTION), 1e-9);
        // With the set bonus, spell level is 5 + 3 = 8, and mana cost is 75 × 0.5 = 37.5, asserted
        // as 37.
        assertEquals(8, level());
        assertEquals(37, cost());
        // A one-second refill from empty adds 5% of 5100, which is 255.
        assertEquals(255, refill(0));
        assertTrue(tooltip(set[2], "tooltip.draroza.arcane_singularity.title") && tooltip(set[0], "tooltip.draroza.arcane_singularity.desc"));
        assertTrue(tooltip(blade, "tooltip.draroza.spellblade"));

        Holder<Enchantment> flux = p.level().registryAccess().registryOrThrow(Registries.ENCHANTMENT).getHolderOrThrow(FluxCore.KEY);
        blade.set(DataComponents.ENCHANTMENTS, new ItemEnchantments(Map.of(flux, 1)));
        blade.set(ModComponents.ENERGY, 2500);
        // With the Flux Core and 2500 FE, 5 points of durability damage leave the damage value at
        // 0 and 500 FE stored.
        blade.hurtAndBreak(5, p, MAINHAND);
        assertEquals(0, blade.getDamageValue());
        assertEquals(500, FluxCore.energy(blade));
        assertTrue(blade.getItem().isBarVisible(blade) && blade.getItem().getBarColor(blade) == 0xB040FF);
        ItemStack plain = new ItemStack(SPELLBLADE.get());
        // Without the enchantment, the same damage wears the item.
        plain.hurtAndBreak(5, p, MAINHAND);
        assertEquals(5, plain.getDamageValue());
    }

    @Test
    @DisplayName("the set bonus needs all four pieces and setBonus.enabled, refill stops at max, pieces count only where worn")
    void setBonusRules() {
        // Blade in the offhand, helmet in the main hand, blade in the head slot: only the three
        // pieces in their own slots count, giving 100 + 3 × 1000 = 3100, and the set bonus is off.
        p.setItemSlot(OFFHAND, new ItemStack(SPELLBLADE.get()));
        p.setItemSlot(MAINHAND, set[0]);
        p.setItemSlot(HEAD, new ItemStack(SPELLBLADE.get()));
        assertEquals(3100, p.getAttributeValue(MAX_MANA));
        assertEquals(5, level());
        assertEquals(75, cost());
        // With no set bonus, level and cost are unchanged and nothing refills from 0.
        assertEquals(0, refill(0));
        // The same helmet stack goes back on the head, making max mana 100 + 4 × 1000 = 4100, so a
        // refill starting at max stays at 4100.
        p.setItemSlot(HEAD, set[0]);
        assertEquals(4100, refill(4100));
        // With the bonus disabled, the full set no longer raises spell level, cuts mana cost or
        // refills mana.
        MagicConfig.SET_BONUS_ENABLED.set(false);
        assertEquals(5, level());
        assertEquals(75, cost());
        assertEquals(0, refill(0));
    }
}
