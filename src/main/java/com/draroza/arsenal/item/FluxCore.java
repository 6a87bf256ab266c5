package com.draroza.arsenal.item;

import com.draroza.arsenal.Config;
import com.draroza.arsenal.registry.ModComponents;

import java.util.List;
import java.util.Locale;

import net.minecraft.ChatFormatting;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.event.ItemAttributeModifierEvent;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.level.BlockEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/**
 * The Flux Core enchantment: an item carrying it stores FE (up to {@code flux_capacity}) and
 * pays for durability loss out of that energy instead of wearing down.
 */
@EventBusSubscriber(modid = "draroza")
public final class FluxCore {

    /**
     * has() matches enchantments by this key. It must equal the enchantment's data id.
     */
    public static final ResourceKey<Enchantment> KEY =
            ResourceKey.create(Registries.ENCHANTMENT, ResourceLocation.fromNamespaceAndPath("draroza", "flux_core"));

    /** Energy bar colour (purple). */
    public static final int BAR_COLOR = 0xB040FF;

    private FluxCore() {}

    /**
     * Reads only ENCHANTMENTS, so stored enchantments on a book don't count. A stack without the
     * component reports false.
     */
    public static boolean has(ItemStack stack) {
        ItemEnchantments e = stack.getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY);
        for (Holder<Enchantment> h : e.keySet()) if (h.is(KEY)) return true;
        return false;
    }

    /** Tool energy capacity, read from config each time. */
    public static int capacity() {
        return Config.FLUX_CAPACITY.get();
    }

    /** The stack's stored energy, clamped to the current capacity. */
    public static int energy(ItemStack stack) {
        // A missing component counts as 0. Lowering the configured capacity caps reported energy
        // without rewriting the stored value.
        return Math.min(stack.getOrDefault(ModComponents.ENERGY, 0), capacity());
    }

    /**
     * Pays for incoming durability loss with stored FE, spending energy for as many points as it
     * covers. With a core present the item takes no durability damage (returns 0); without one
     * {@code loss} is returned untouched. Shared by all Flux Core items.
     */
    public static int absorbDamage(ItemStack stack, int loss) {
        // Zero or negative loss, and stacks without the core, pass through unchanged.
        if (loss <= 0 || !has(stack)) return loss;
        int per = Config.FLUX_FE_PER_DURABILITY.get();
        int energy = energy(stack);
        // per 100, energy 250, loss 5: covered = 2, energy drops to 50, and 0 is returned.
        int covered = Math.min(loss, energy / per);
        if (covered > 0) stack.set(ModComponents.ENERGY, energy - covered * per);
        return 0;
    }

    /** True when stored energy can no longer cover another point of durability loss. */
    public static boolean isDrained(ItemStack stack) {
        // per 100, energy 99: drained. It turns false again once energy reaches 100.
        return has(stack) && energy(stack) < Config.FLUX_FE_PER_DURABILITY.get();
    }

    /** Show the FE bar whenever the enchantment is present. */
    public static boolean showBar(ItemStack stack) {
        return has(stack);
    }

    /** Proportional bar width (0..13) matching the durability-bar convention. */
    public static int barWidth(ItemStack stack) {
        // Energy 500,000 of 1,000,000 gives round(6.5) = 7. max(1, …) keeps a zero capacity from
        // dividing by zero.
        return Math.round(13f * energy(stack) / Math.max(1, capacity()));
    }

    // ===== Capability =====

    /** Registers the tool's FE storage on every damageable item (gated on the core at runtime). */
    public static void registerCapabilities(RegisterCapabilitiesEvent event) {
        // Only items whose default components include MAX_DAMAGE are covered. Stacks without the
        // core get no energy storage (null).
        for (Item item : BuiltInRegistries.ITEM) {
            if (!item.components().has(DataComponents.MAX_DAMAGE)) continue;
            event.registerItem(Capabilities.EnergyStorage.ITEM, (stack, ctx) ->
                            has(stack) ? new StackEnergyStorage(stack, capacity(), Config.FLUX_MAX_RECEIVE.get()) : null,
                    item);
        }
    }

    // ===== Energy -> durability =====

    /**
     * Server side, each player tick: repairs wear on held items and worn armour with their own
     * stored FE. The rest of the inventory is handled once a second.
     */
    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        Player player = event.getEntity();
        if (player.level().isClientSide) return;
        payWearWithEnergy(player.getMainHandItem());
        payWearWithEnergy(player.getOffhandItem());
        for (ItemStack stack : player.getArmorSlots()) payWearWithEnergy(stack);
        // The whole inventory gets a slower pass, every 20 ticks.
        if (player.tickCount % 20 == 0) {
            var inv = player.getInventory();
            for (int i = 0; i < inv.getContainerSize(); i++) payWearWithEnergy(inv.getItem(i));
        }
    }

    /**
     * Repairs a damaged Flux Core item: each point of durability costs
     * {@code flux_fe_per_durability} FE from the stack's own energy, capped by both the damage
     * taken and the energy held.
     */
    private static void payWearWithEnergy(ItemStack stack) {
        if (stack.isEmpty() || !stack.isDamaged() || !has(stack)) return;
        int per = Config.FLUX_FE_PER_DURABILITY.get();
        int energy = energy(stack);
        // Damage 5, energy 250, per 100: repair = 2, energy left 50.
        int repair = Math.min(stack.getDamageValue(), energy / per);
        if (repair <= 0) return;
        stack.setDamageValue(stack.getDamageValue() - repair);
        stack.set(ModComponents.ENERGY, energy - repair * per);
    }

    // ===== Operational impact =====

    private static boolean isDrainedTool(ItemStack stack) {
        // Only items with the TOOL component. Drained armour is handled by onAttributes instead.
        return stack.has(DataComponents.TOOL) && isDrained(stack);
    }

    /** A drained tool mines at zero speed. */
    @SubscribeEvent
    public static void onBreakSpeed(PlayerEvent.BreakSpeed event) {
        if (isDrainedTool(event.getEntity().getMainHandItem())) event.setNewSpeed(0f);
    }

    /** ...and can't break blocks outside creative mode. */
    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        // Creative players break blocks even with a drained tool.
        if (event.getPlayer().getAbilities().instabuild) return;
        if (isDrainedTool(event.getPlayer().getMainHandItem())) event.setCanceled(true);
    }

    private static final ResourceLocation ARMOR = ResourceLocation.withDefaultNamespace("armor");
    private static final ResourceLocation TOUGHNESS = ResourceLocation.withDefaultNamespace("armor_toughness");
    private static final ResourceLocation KB_RESIST = ResourceLocation.withDefaultNamespace("knockback_resistance");

    /** Drained armour gives no protection. */
    @SubscribeEvent
    public static void onAttributes(ItemAttributeModifierEvent event) {
        ItemStack stack = event.getItemStack();
        // Flux tools keep their attributes when drained; only armour loses them.
        if (!(stack.getItem() instanceof ArmorItem)) return;
        if (!isDrained(stack)) return;
        // Only these three attributes are removed; any other modifiers on the piece stay.
        event.removeIf(m -> m.attribute().is(ARMOR) || m.attribute().is(TOUGHNESS) || m.attribute().is(KB_RESIST));
    }

    // ===== Tooltip =====

    @SubscribeEvent
    public static void onTooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();
        if (!has(stack)) return;
        int energy = energy(stack);
        int capacity = capacity();
        // The cast to long below truncates fractional joules.
        double jPerFe = Config.FLUX_J_PER_FE.get();
        List<Component> tip = event.getToolTip();
        tip.add(Component.translatable("tooltip.draroza.flux_core.energy",
                compact(energy), compact(capacity)).withStyle(ChatFormatting.LIGHT_PURPLE));
        // Joule equivalent, in compact SI form.
        tip.add(Component.translatable("tooltip.draroza.flux_core.joules",
                compact((long) (energy * jPerFe)), compact((long) (capacity * jPerFe)))
                .withStyle(ChatFormatting.GRAY));
        tip.add(Component.translatable("tooltip.draroza.flux_core.cost",
                Config.FLUX_FE_PER_DURABILITY.get()).withStyle(ChatFormatting.DARK_GRAY));
        if (isDrained(stack)) {
            tip.add(Component.translatable("tooltip.draroza.flux_core.drained").withStyle(ChatFormatting.RED));
        }
    }

    /** Compact SI form: 15M, 33.33k, 1.5G. */
    private static String compact(long v) {
        // Values under 1,000 print as plain integers: 999 → "999", 1,500 → "1.5k".
        if (v >= 1_000_000_000L) return trim(v / 1e9) + "G";
        if (v >= 1_000_000L) return trim(v / 1e6) + "M";
        if (v >= 1_000L) return trim(v / 1e3) + "k";
        return Long.toString(v);
    }

    /** Two decimals, trailing zeros stripped: 33.33, 10.5, 25. */
    private static String trim(double d) {
        // Locale.ROOT fixes '.' as the decimal separator, which the trimming relies on.
        String s = String.format(Locale.ROOT, "%.2f", d);
        // "%.2f" always has a '.', so only decimals are stripped: "100.00" → "100." → "100".
        s = s.replaceAll("0+$", "");
        return s.endsWith(".") ? s.substring(0, s.length() - 1) : s;
    }
}
