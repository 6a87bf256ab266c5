/*
 * A charge-and-release launcher that spends stored FE to fire an OblivionRocket. Use starts
 * charging only if the stack holds at least one shot's cost, or the player is in creative. Each
 * use tick counts the ticks charged and plays a chime once the configured charge time is reached.
 * On release, the server checks the charge and energy again, deducts the cost, and spawns the
 * rocket with a 20-tick cooldown. Capacity is derived from the per-shot cost and shot count, and
 * the bar and tooltip read the same ENERGY component.
 */
package com.draroza.arsenal.item;

import com.draroza.arsenal.Config;
import com.draroza.arsenal.entity.OblivionRocket;
import com.draroza.arsenal.registry.ModComponents;
import com.draroza.arsenal.registry.ModItems;

import java.text.NumberFormat;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

/**
 * Oblivion Launcher: hold right-click to charge, release to fire an {@link OblivionRocket}.
 * Stored energy covers a configured number of shots.
 */
public class OblivionLauncherItem extends Item {

    public OblivionLauncherItem(Properties props) {
        super(props);
    }

    // ---- energy accessors ----
    public static int capacity() {
        // The multiplication is done in long, then clamped to int; e.g. 5000 FE per shot times 10
        // shots gives 50,000.
        long cap = (long) Config.LAUNCHER_COST.get() * Config.LAUNCHER_SHOTS.get();
        return (int) Math.min(cap, Integer.MAX_VALUE);
    }

    public static int energy(ItemStack stack) {
        return stack.getOrDefault(ModComponents.ENERGY.get(), 0);
    }

    // ---- use / charge ----
    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // Allow charging only if there's at least enough power for one shot (skip check in creative).
        if (!player.getAbilities().instabuild && energy(stack) < Config.LAUNCHER_COST.get()) {
            // The message is sent from the server only, so it is not shown twice.
            if (!level.isClientSide) {
                player.displayClientMessage(Component.translatable("message.draroza.launcher_empty"), true);
            }
            return InteractionResultHolder.fail(stack);
        }
        // Starting use begins the hold; firing happens in releaseUsing, and consume keeps the
        // hand-swing animation from playing.
        player.startUsingItem(hand);
        return InteractionResultHolder.consume(stack);
    }

    @Override
    public int getUseDuration(ItemStack stack, LivingEntity entity) {
        return 72000; // 1 hour — effectively "hold forever", release fires
    }

    @Override
    public UseAnim getUseAnimation(ItemStack stack) {
        return UseAnim.BOW;
    }

    @Override
    public void onUseTick(Level level, LivingEntity user, ItemStack stack, int remaining) {
        // Ticks held so far: with the 72000 duration, 71980 remaining means 20 ticks charged. The
        // exact equality makes the chime play only on that one tick.
        int charged = getUseDuration(stack, user) - remaining;
        // Charge-full cue: one beacon chime when the required charge time is reached.
        if (!level.isClientSide && charged == Config.LAUNCHER_CHARGE_TICKS.get()) {
            level.playSound(null, user.getX(), user.getY(), user.getZ(),
                    SoundEvents.BEACON_ACTIVATE, SoundSource.PLAYERS, 1.0f, 1.6f);
        }
    }

    @Override
    public void releaseUsing(ItemStack stack, Level level, LivingEntity user, int timeLeft) {
        if (level.isClientSide || !(user instanceof Player player)) return;

        // The same tick count as in onUseTick; a release before the configured charge time does
        // nothing and costs nothing.
        int charged = getUseDuration(stack, user) - timeLeft;
        if (charged < Config.LAUNCHER_CHARGE_TICKS.get()) return; // not charged enough

        int cost = Config.LAUNCHER_COST.get();
        boolean creative = player.getAbilities().instabuild;

        if (!creative) {
            int stored = energy(stack);
            // Energy is checked again at release because it may have changed since use began. An
            // early return here also fires nothing.
            if (stored < cost) return;
            stack.set(ModComponents.ENERGY.get(), stored - cost);
        }

        OblivionRocket rocket = new OblivionRocket(level, player);
        rocket.setItem(new ItemStack(ModItems.OBLIVION_ROCKET.get()));
        // Rocket speed 3.0 with zero inaccuracy.
        rocket.shootFromRotation(player, player.getXRot(), player.getYRot(), 0.0f, 3.0f, 0.0f);
        level.addFreshEntity(rocket);

        level.playSound(null, player.getX(), player.getY(), player.getZ(),
                SoundEvents.GENERIC_EXPLODE.value(), SoundSource.PLAYERS, 1.0f, 0.6f);
        player.getCooldowns().addCooldown(this, 20);
    }

    // ---- energy bar ----
    @Override
    public boolean isBarVisible(ItemStack stack) {
        return true;
    }

    @Override
    public int getBarWidth(ItemStack stack) {
        // Scaled to the 13-pixel bar against the derived capacity; max(1, …) guards against a zero
        // capacity when cost or shots is configured as 0.
        return Math.round(13.0f * energy(stack) / Math.max(1, capacity()));
    }

    @Override
    public int getBarColor(ItemStack stack) {
        return 0xB040FF; // purple
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext ctx, List<Component> tooltip, TooltipFlag flag) {
        NumberFormat nf = NumberFormat.getIntegerInstance();
        tooltip.add(Component.literal(nf.format(energy(stack)) + " / " + nf.format(capacity()) + " FE")
                .withStyle(ChatFormatting.LIGHT_PURPLE));
        tooltip.add(Component.translatable("tooltip.draroza.launcher_cost", nf.format(Config.LAUNCHER_COST.get()))
                .withStyle(ChatFormatting.GRAY));
        tooltip.add(Component.translatable("tooltip.draroza.launcher_use")
                .withStyle(ChatFormatting.DARK_GRAY));
    }
}
