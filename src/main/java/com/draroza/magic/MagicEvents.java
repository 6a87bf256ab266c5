/*
 * Supplies the Iron's Spellbooks bonuses through NeoForge game events. register(), called from
 * MagicCompat.init, wires five listeners. The attribute listener attaches modifiers to each armour
 * piece and blade stack, tied to its slot, so bonuses count only while the item is worn or held
 * there. The spell-level, spell-cast and tick listeners all depend on hasFullSet, which requires
 * the enabled flag and all four pieces. Config values are read on every event.
 */
package com.draroza.magic;

import io.redspace.ironsspellbooks.api.events.ModifySpellLevelEvent;
import io.redspace.ironsspellbooks.api.events.SpellOnCastEvent;
import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.registry.AttributeRegistry;

import net.minecraft.ChatFormatting;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.ItemAttributeModifierEvent;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/**
 * Game-event glue for the Iron's Spellbooks integration (armour + weapon).
 *
 * <ul>
 *   <li>{@link #onItemAttributes} — the per-piece ISS attribute bonuses (max mana,
 *       spell power, cooldown, cast time, mana regen, spell resistance).</li>
 *   <li>{@link #onSpellLevel} / {@link #onSpellCast} — the <b>Arcane Singularity</b>
 *       full-set bonus (extra spell levels + discounted mana cost).</li>
 *   <li>{@link #onPlayerTick} — refills mana once a second while the full set is worn.</li>
 *   <li>{@link #onTooltip} — describes the set on the pieces.</li>
 * </ul>
 *
 * Registered from {@link MagicCompat#init}.
 */
final class MagicEvents {

    /**
     * ADD adds the value as a flat amount. ADD_MULTIPLIED_BASE adds value × base, and such
     * modifiers sum. For example, four 0.30 spell-power pieces on a base of 1.0 give 1.0 + 1.2 =
     * 2.2.
     */
    private static final AttributeModifier.Operation ADD = AttributeModifier.Operation.ADD_VALUE;
    private static final AttributeModifier.Operation MULT = AttributeModifier.Operation.ADD_MULTIPLIED_BASE;
    /**
     * Only the four worn armour slots are checked. The hands and the body slot are excluded.
     */
    private static final EquipmentSlot[] ARMOR_SLOTS = {EquipmentSlot.HEAD, EquipmentSlot.CHEST,
            EquipmentSlot.LEGS, EquipmentSlot.FEET};

    private MagicEvents() {
    }

    static void register() {
        NeoForge.EVENT_BUS.addListener(MagicEvents::onItemAttributes);
        NeoForge.EVENT_BUS.addListener(MagicEvents::onSpellLevel);
        NeoForge.EVENT_BUS.addListener(MagicEvents::onSpellCast);
        NeoForge.EVENT_BUS.addListener(MagicEvents::onPlayerTick);
        NeoForge.EVENT_BUS.addListener(MagicEvents::onTooltip);
    }

    /** True while the set bonus is enabled and the entity wears all four pieces of the Infused Oblivion set. */
    static boolean hasFullSet(LivingEntity e) {
        // Turning the flag off removes the level bonus, the cost discount and the refill together,
        // since all three go through this check. Per-piece attributes are unaffected.
        if (!MagicConfig.SET_BONUS_ENABLED.get()) {
            return false;
        }
        for (EquipmentSlot slot : ARMOR_SLOTS) {
            // An empty slot holds an empty stack whose item fails the instanceof test. Any
            // InfusedOblivionArmorItem counts, whatever slot type the piece was made for.
            if (!(e.getItemBySlot(slot).getItem() instanceof InfusedOblivionArmorItem)) {
                return false;
            }
        }
        return true;
    }

    // --- Per-piece attributes ----------------------------------------------------

    private static void onItemAttributes(ItemAttributeModifierEvent e) {
        ItemStack stack = e.getItemStack();
        if (stack.getItem() instanceof InfusedOblivionArmorItem armor) {
            // The group comes from the piece's own slot, so a helmet's modifiers apply only while
            // it is in the head slot.
            EquipmentSlot slot = armor.getEquipmentSlot();
            EquipmentSlotGroup group = EquipmentSlotGroup.bySlot(slot);
            // The slot name keeps modifier ids distinct per piece. Modifiers sharing one id on one
            // attribute replace each other instead of stacking, so without it four pieces would
            // count as one.
            String slotName = slot.getName();
            add(e, AttributeRegistry.MAX_MANA, MagicConfig.ARMOR_MAX_MANA.get(), ADD, group, slotName + "_max_mana");
            add(e, AttributeRegistry.SPELL_POWER, MagicConfig.ARMOR_SPELL_POWER.get(), MULT, group, slotName + "_spell_power");
            add(e, AttributeRegistry.COOLDOWN_REDUCTION, MagicConfig.ARMOR_COOLDOWN.get(), MULT, group, slotName + "_cooldown");
            add(e, AttributeRegistry.CAST_TIME_REDUCTION, MagicConfig.ARMOR_CAST_TIME.get(), MULT, group, slotName + "_cast_time");
            add(e, AttributeRegistry.MANA_REGEN, MagicConfig.ARMOR_MANA_REGEN.get(), MULT, group, slotName + "_mana_regen");
            add(e, AttributeRegistry.SPELL_RESIST, MagicConfig.ARMOR_SPELL_RESIST.get(), MULT, group, slotName + "_spell_resist");
        } else if (stack.getItem() instanceof InfusedSpellbladeItem) {
            // The blade gives its bonuses only from the main hand. It gives nothing when held in
            // the offhand.
            EquipmentSlotGroup group = EquipmentSlotGroup.MAINHAND;
            add(e, AttributeRegistry.MAX_MANA, MagicConfig.BLADE_MAX_MANA.get(), ADD, group, "blade_max_mana");
            add(e, AttributeRegistry.SPELL_POWER, MagicConfig.BLADE_SPELL_POWER.get(), MULT, group, "blade_spell_power");
            add(e, AttributeRegistry.COOLDOWN_REDUCTION, MagicConfig.BLADE_COOLDOWN.get(), MULT, group, "blade_cooldown");
            add(e, AttributeRegistry.MANA_REGEN, MagicConfig.BLADE_MANA_REGEN.get(), MULT, group, "blade_mana_regen");
        }
    }

    private static void add(ItemAttributeModifierEvent e, Holder<Attribute> attr, double value,
                            AttributeModifier.Operation op, EquipmentSlotGroup group, String key) {
        // A zero value adds no modifier at all, so setting a config value to 0 removes that bonus
        // entirely.
        if (value == 0) {
            return;
        }
        // The id becomes draroza:infused_<key>, such as infused_head_max_mana.
        e.addModifier(attr,
                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("draroza", "infused_" + key), value, op),
                group);
    }

    // --- Set bonus ----------------------------------------------------------------

    private static void onSpellLevel(ModifySpellLevelEvent e) {
        // The level check comes first, so a level bonus of 0 skips the armour slot scan. The bonus
        // applies to every spell level query for an entity wearing the full set.
        if (MagicConfig.SET_BONUS_LEVELS.get() > 0 && hasFullSet(e.getEntity())) {
            e.addLevels(MagicConfig.SET_BONUS_LEVELS.get());
        }
    }

    private static void onSpellCast(SpellOnCastEvent e) {
        Player p = e.getEntity();
        if (!hasFullSet(p)) {
            return;
        }
        // keep is the fraction of the cost still paid. For example, a reduction of 0.5 on a cost
        // of 75 gives floor(37.5) = 37. Math.max(0, keep) stops the cost from going negative.
        double keep = 1.0 - MagicConfig.SET_BONUS_COST_REDUCTION.get();
        e.setManaCost((int) Math.floor(e.getManaCost() * Math.max(0, keep)));
    }

    private static void onPlayerTick(PlayerTickEvent.Post e) {
        Player p = e.getEntity();
        // Players tick 20 times a second, so tickCount % 20 runs the refill once per second, and
        // only on the server where mana is held.
        if (p.level().isClientSide || p.tickCount % 20 != 0) {
            return; // server side, once a second
        }
        double refill = MagicConfig.SET_BONUS_REFILL.get();
        if (refill <= 0 || !hasFullSet(p)) {
            return;
        }
        MagicData data = MagicData.getPlayerMagicData(p);
        // Max mana includes the flat modifiers from the worn pieces and the held blade. A larger
        // pool therefore gives a larger refill per second.
        float max = (float) p.getAttributeValue(AttributeRegistry.MAX_MANA);
        // Mana is only added while the pool is below max. Nothing is added once it is full.
        if (data.getMana() < max) {
            data.addMana((float) (max * refill));
        }
    }

    // --- Tooltips -----------------------------------------------------------------

    private static void onTooltip(ItemTooltipEvent e) {
        // The lines are appended after the item's existing tooltip. Their text comes from the
        // translation keys, and every armour piece shows the same two lines.
        ItemStack s = e.getItemStack();
        if (s.getItem() instanceof InfusedOblivionArmorItem) {
            e.getToolTip().add(Component.translatable("tooltip.draroza.arcane_singularity.title")
                    .withStyle(ChatFormatting.LIGHT_PURPLE));
            e.getToolTip().add(Component.translatable("tooltip.draroza.arcane_singularity.desc")
                    .withStyle(ChatFormatting.GRAY));
        } else if (s.getItem() instanceof InfusedSpellbladeItem) {
            e.getToolTip().add(Component.translatable("tooltip.draroza.spellblade")
                    .withStyle(ChatFormatting.LIGHT_PURPLE));
        }
    }
}
