package com.draroza.arsenal.item;

import com.draroza.arsenal.Config;
import com.draroza.arsenal.registry.ModArmorMaterials;
import com.draroza.arsenal.registry.ModItems;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/**
 * Oblivion Set (Event Horizon): while wearing the full 4-piece Oblivion set, permanent Night Vision +
 * Fire Resistance, fall-damage immunity, and a chance to dodge any damage as a reality shift.
 * Elytra piece counts.
 */
@EventBusSubscriber(modid = "draroza")
public class OblivionSetBonus {

    /**
     * All four slots must pass, so their order does not matter.
     */
    private static final EquipmentSlot[] SLOTS = {
            EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET};

    public static boolean isOblivion(ItemStack s) {
        // Only ArmorItems made of the OBLIVION material count. Other items, including the elytra,
        // fail here.
        return s.getItem() instanceof ArmorItem a && a.getMaterial().equals(ModArmorMaterials.OBLIVION);
    }

    /** The Oblivion Elytra substitutes for the chestplate in the set check. */
    public static boolean countsForSet(EquipmentSlot slot, ItemStack s) {
        // The elytra is accepted only in the chest slot.
        if (slot == EquipmentSlot.CHEST && ModItems.isOblivionElytra(s)) return true;
        return isOblivion(s);
    }

    public static boolean hasFullSet(Player p) {
        for (EquipmentSlot slot : SLOTS) {
            if (!countsForSet(slot, p.getItemBySlot(slot))) return false;
        }
        return true;
    }

    /** Refresh Night Vision and Fire Resistance once a second while the full set is worn. */
    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post e) {
        Player p = e.getEntity();
        // Runs on the server, once every 20 ticks (one second).
        if (p.level().isClientSide || p.tickCount % 20 != 0) return;
        if (!Config.EVENT_HORIZON_ENABLED.get() || !hasFullSet(p)) return;
        // Both durations outlast the one-second refresh. Night Vision at 320 ticks stays above the
        // last 10 seconds, where vanilla makes it flicker. The flags set ambient, no particles and
        // a visible icon.
        p.addEffect(new MobEffectInstance(MobEffects.NIGHT_VISION, 320, 0, true, false, true));
        p.addEffect(new MobEffectInstance(MobEffects.FIRE_RESISTANCE, 80, 0, true, false, true));
    }

    @SubscribeEvent
    public static void onIncomingDamage(LivingIncomingDamageEvent e) {
        if (!(e.getEntity() instanceof Player p) || p.level().isClientSide) return;
        if (!Config.EVENT_HORIZON_ENABLED.get() || !hasFullSet(p)) return;

        // Fall damage is cancelled unconditionally, without using up the dodge roll.
        if (e.getSource().is(DamageTypes.FALL)) { e.setCanceled(true); return; }

        // Never dodge bypass-invulnerability (void, /kill, fell-out-of-world, etc.)
        if (e.getSource().is(DamageTypeTags.BYPASSES_INVULNERABILITY)) return;

        // Reality shift: a random chance to cancel the hit entirely.
        if (p.getRandom().nextDouble() < Config.EVENT_HORIZON_DODGE.get()) {
            e.setCanceled(true);
            if (p.level() instanceof ServerLevel sl) {
                sl.sendParticles(ParticleTypes.REVERSE_PORTAL, p.getX(), p.getY() + 1, p.getZ(), 30, 0.3, 0.6, 0.3, 0.1);
                sl.playSound(null, p.blockPosition(), SoundEvents.ENDERMAN_TELEPORT, SoundSource.PLAYERS,
                        0.6f, 1.6f);
            }
        }
    }

    /** Tooltip describing the set's perks so it's discoverable. */
    @SubscribeEvent
    public static void onTooltip(ItemTooltipEvent e) {
        // Set armor and the elytra both show the set tooltip.
        if (!isOblivion(e.getItemStack()) && !ModItems.isOblivionElytra(e.getItemStack())) return;
        e.getToolTip().add(Component.translatable("tooltip.draroza.event_horizon.title")
                .withStyle(ChatFormatting.DARK_PURPLE));
        e.getToolTip().add(Component.translatable("tooltip.draroza.event_horizon.desc")
                .withStyle(ChatFormatting.GRAY));
    }
}
