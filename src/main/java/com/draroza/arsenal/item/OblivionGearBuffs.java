package com.draroza.arsenal.item;

import com.draroza.arsenal.registry.ModItems;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

/** Passive perks for the Oblivion Shield (while blocking) and Elytra (while worn). */
@EventBusSubscriber(modid = "draroza")
public class OblivionGearBuffs {

    /** Fraction of damage reflected to attackers while blocking with the shield. */
    private static final float REFLECT_FRACTION = 0.5f;

    /** Elytra negates fall and flying/wall damage while worn. */
    @SubscribeEvent
    public static void onIncomingDamage(LivingIncomingDamageEvent e) {
        // Server-side only, so the cancel and the reflected hit happen once.
        if (!(e.getEntity() instanceof Player p) || p.level().isClientSide) return;

        // Fall and wall-impact damage are cancelled outright, before any shield handling.
        if (ModItems.isOblivionElytra(p.getItemBySlot(EquipmentSlot.CHEST))
                && (e.getSource().is(DamageTypes.FALL) || e.getSource().is(DamageTypes.FLY_INTO_WALL))) {
            e.setCanceled(true);
            return;
        }

        // Shield: reflect a slice of direct damage back to the attacker while blocking.
        if (p.isBlocking() && ModItems.isOblivionShield(p.getUseItem())) {
            var direct = e.getSource().getDirectEntity();
            // The direct entity must be living, so a projectile hit is not reflected. Skipping
            // thorns sources stops two blocking players from bouncing damage back and forth
            // forever.
            if (direct instanceof LivingEntity attacker && attacker != p && !e.getSource().is(DamageTypes.THORNS)) {
                // Half the incoming amount before mitigation, e.g. 8 → 4. It is dealt as thorns
                // damage, which the check above excludes.
                attacker.hurt(p.damageSources().thorns(p), e.getAmount() * REFLECT_FRACTION);
            }
        }
    }

    /** Tooltip describing the buff so it's discoverable. */
    @SubscribeEvent
    public static void onTooltip(ItemTooltipEvent e) {
        if (ModItems.isOblivionShield(e.getItemStack())) {
            e.getToolTip().add(Component.translatable("tooltip.draroza.shield_buff")
                    .withStyle(ChatFormatting.DARK_PURPLE));
        } else if (ModItems.isOblivionElytra(e.getItemStack())) {
            e.getToolTip().add(Component.translatable("tooltip.draroza.elytra_buff")
                    .withStyle(ChatFormatting.DARK_PURPLE));
        }
    }
}
