/*
 * An energy- and gas-powered item that fires an OblivionGatewayShot, optionally carrying a stored
 * exit dimension, position and heading. Sneak-use opens GatewayDestinationScreen on the client to
 * edit the destination and charges nothing. A plain use runs only on the server: it validates any
 * stored destination, prices the shot, deducts FE and gas from the stack's components unless the
 * player is in creative, then spawns the shot with a 20-tick cooldown. The stack's ENERGY and
 * OBLIVION_GAS components are shared with the bar and tooltip code, which read them back for
 * display.
 */
package com.draroza.arsenal.item;

import com.draroza.arsenal.Config;
import com.draroza.arsenal.client.GatewayDestinationScreen;
import com.draroza.arsenal.data.GatewayLocation;
import com.draroza.arsenal.entity.OblivionGatewayShot;
import com.draroza.arsenal.registry.ModComponents;

import java.text.NumberFormat;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Oblivion Gateway Gun: shift+right-click opens a destination GUI (manual coords + saved list); a plain
 * right-click fires an {@link OblivionGatewayShot}, which carries the stored destination as its exit when
 * one is set. Costs Refined Oblivion Gas + FE (multiplied if it crosses dimensions).
 */
public class OblivionGatewayGunItem extends Item {
    public OblivionGatewayGunItem(Properties props) { super(props); }

    // ---- config + NBT ----
    public static int energyCapacity() { return Config.GATEWAY_ENERGY_CAPACITY.get(); }
    public static int gasCapacity() { return Config.GATEWAY_GAS_CAPACITY.get(); }
    /**
     * A stack without the component reads as 0, so a fresh gun counts as empty rather than
     * failing.
     */
    public static int energy(ItemStack stack) { return stack.getOrDefault(ModComponents.ENERGY.get(), 0); }
    public static int gas(ItemStack stack) { return stack.getOrDefault(ModComponents.OBLIVION_GAS.get(), 0); }
    /**
     * A destination counts only when both the dimension and the position components are present;
     * either one alone is treated as throw mode.
     */
    public static boolean hasDestination(ItemStack stack) {
        return stack.has(ModComponents.GATEWAY_DIM.get()) && stack.has(ModComponents.GATEWAY_POS.get());
    }
    public static List<GatewayLocation> saves(ItemStack stack) {
        return stack.getOrDefault(ModComponents.GATEWAY_SAVES.get(), List.of());
    }

    /** Base FE per shot (before the cross-dimension multiplier). */
    public static long baseFeCost() {
        // Scaled cost, rounded and clamped so a negative config product becomes 0; e.g. cost 1000
        // with factor 1.5 gives 1500 FE.
        return Math.max(0L, Math.round(Config.GATEWAY_FE_COST.get() * Config.GATEWAY_FE_FACTOR.get()));
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);

        // The screen is opened on the client only; returning success on both sides stops the
        // plain-fire path from running and spends nothing.
        if (player.isShiftKeyDown()) {
            if (level.isClientSide) GatewayDestinationScreen.open(hand, stack);
            return InteractionResultHolder.success(stack);
        }
        if (level.isClientSide) return InteractionResultHolder.success(stack); // spawn entities server-side only

        boolean hasCoords = hasDestination(stack);
        ResourceLocation destDim = null;
        BlockPos destPos = null;
        boolean crossDim = false;
        if (hasCoords) {
            // The dimension is stored as a string and the position as a packed long. An unparsable
            // dimension string gives null and fails silently, without a message.
            destDim = ResourceLocation.tryParse(stack.get(ModComponents.GATEWAY_DIM.get()));
            destPos = BlockPos.of(stack.get(ModComponents.GATEWAY_POS.get()));
            if (destDim == null) return InteractionResultHolder.fail(stack);
            MinecraftServer server = level.getServer();
            ServerLevel destLevel = server == null ? null
                    : server.getLevel(ResourceKey.create(Registries.DIMENSION, destDim));
            // A dimension id that parses but is not loaded on this server is rejected with a
            // message before any cost is taken.
            if (destLevel == null) {
                player.displayClientMessage(Component.translatable("message.draroza.gateway_bad_dimension",
                        destDim.toString()), true);
                return InteractionResultHolder.fail(stack);
            }
            // Cross-dimension pricing applies only when the target differs from the shooter's
            // current dimension; a same-dimension destination costs the base price.
            crossDim = !destDim.equals(level.dimension().location());
        }

        long mult = crossDim ? Config.GATEWAY_CROSS_DIM_MULT.get() : 1L;
        // Both costs are clamped to Integer.MAX_VALUE so the int casts in the deductions cannot
        // overflow. For example, 1500 FE with a multiplier of 4 gives 6000 FE.
        long feCost = Math.min(Integer.MAX_VALUE, baseFeCost() * mult);
        long gasCost = Math.min(Integer.MAX_VALUE, (long) Config.GATEWAY_GAS_COST.get() * mult);

        boolean creative = player.getAbilities().instabuild;
        if (!creative) {
            // Both resources are checked before either is deducted, so a failed shot consumes
            // nothing; energy is reported first when both are short.
            if (energy(stack) < feCost) {
                player.displayClientMessage(Component.translatable("message.draroza.gateway_no_power", fmt(feCost)), true);
                return InteractionResultHolder.fail(stack);
            }
            if (gas(stack) < gasCost) {
                player.displayClientMessage(Component.translatable("message.draroza.gateway_no_gas", fmt(gasCost)), true);
                return InteractionResultHolder.fail(stack);
            }
            stack.set(ModComponents.ENERGY.get(), energy(stack) - (int) feCost);
            stack.set(ModComponents.OBLIVION_GAS.get(), gas(stack) - (int) gasCost);
        }

        // Player's arrival heading: horizontal look only, fall back to yaw when looking straight up/down.
        Vec3 look = player.getLookAngle();
        Vec3 flat = new Vec3(look.x, 0, look.z);
        // When looking almost straight up or down the horizontal part is near zero and cannot be
        // normalised, so the body yaw supplies the direction instead.
        if (flat.lengthSqr() < 1.0E-4) flat = Vec3.directionFromRotation(0, player.getYRot());
        flat = flat.normalize();
        // atan2(-x, z) turns the flat vector back into a yaw in degrees: facing +z gives 0, facing
        // +x gives -90.
        float exitYaw = Mth.wrapDegrees((float) (Mth.atan2(-flat.x, flat.z) * (180.0 / Math.PI)));

        OblivionGatewayShot shot = new OblivionGatewayShot(level, player);
        // Without a stored destination no exit is set on the shot.
        if (hasCoords) shot.setExit(destDim, Vec3.atBottomCenterOf(destPos), exitYaw);
        // Velocity 2.0 with zero inaccuracy, aimed along the player's current pitch and yaw.
        shot.shootFromRotation(player, player.getXRot(), player.getYRot(), 0.0F, 2.0F, 0.0F);
        level.addFreshEntity(shot);

        level.playSound(null, player.getX(), player.getY(), player.getZ(),
                SoundEvents.ENDER_EYE_LAUNCH, SoundSource.PLAYERS, 1.0F, 0.6F);
        player.getCooldowns().addCooldown(this, 20);
        return InteractionResultHolder.success(stack);
    }

    private static String fmt(long n) {
        return NumberFormat.getIntegerInstance().format(n);
    }

    @Override
    public boolean isBarVisible(ItemStack stack) { return true; }

    @Override
    public int getBarWidth(ItemStack stack) {
        // Energy is scaled to the 13-pixel bar, e.g. 50,000 of 100,000 FE gives 6.5, which rounds
        // to 7. The max(1, …) avoids dividing by zero when the configured capacity is 0.
        return Math.round(13.0f * energy(stack) / Math.max(1, energyCapacity()));
    }

    @Override
    public int getBarColor(ItemStack stack) {
        return 0xB040FF; // purple, matches the launcher bar
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext ctx, List<Component> tooltip, TooltipFlag flag) {
        // The tooltip shows the same-dimension costs only; the cross-dimension multiplier is not
        // reflected here.
        tooltip.add(Component.literal(fmt(energy(stack)) + " / " + fmt(energyCapacity()) + " FE")
                .withStyle(ChatFormatting.LIGHT_PURPLE));
        tooltip.add(Component.literal(fmt(gas(stack)) + " / " + fmt(gasCapacity()) + " mB Refined Oblivion Gas")
                .withStyle(ChatFormatting.DARK_PURPLE));
        tooltip.add(Component.translatable("tooltip.draroza.gateway_cost",
                fmt(baseFeCost()), fmt(Config.GATEWAY_GAS_COST.get())).withStyle(ChatFormatting.GRAY));
        if (hasDestination(stack)) {
            tooltip.add(Component.translatable("tooltip.draroza.gateway_mode_coords")
                    .withStyle(ChatFormatting.GREEN));
            tooltip.add(Component.translatable("tooltip.draroza.gateway_dest",
                    stack.get(ModComponents.GATEWAY_DIM.get()),
                    BlockPos.of(stack.get(ModComponents.GATEWAY_POS.get())).toShortString())
                    .withStyle(ChatFormatting.AQUA));
        } else {
            tooltip.add(Component.translatable("tooltip.draroza.gateway_mode_throw")
                    .withStyle(ChatFormatting.GREEN));
        }
        // MAX_SAVED is only passed as the displayed maximum next to the save count.
        tooltip.add(Component.translatable("tooltip.draroza.gateway_saved_count", saves(stack).size(), GatewayLocation.MAX_SAVED)
                .withStyle(ChatFormatting.BLUE));
        tooltip.add(Component.translatable("tooltip.draroza.gateway_use").withStyle(ChatFormatting.DARK_GRAY));
    }
}
