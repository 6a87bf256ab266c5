/*
 * Checks the draroza gear against a server-side player from StandInLoader.load: each test puts
 * stacks into a hand or the armour slots, then reads the player's attributes, tick effects, damage
 * results and tooltip lines. Helpers build stacks by registry path or by supplier, fill the four
 * armour slots in HEAD, CHEST, LEGS, FEET order, and deal damage of a given type with optional
 * direct and causing entities. Tests set the Event Horizon dodge chance and enable flag partway
 * through, so the order of assertions inside a test matters. Each test gets a fresh player from
 * the @BeforeEach load.
 */
package com.draroza;

import static com.draroza.arsenal.registry.ModItems.*;
import static net.minecraft.world.entity.EquipmentSlot.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.function.Supplier;

import com.draroza.arsenal.Config;
import com.draroza.arsenal.entity.OblivionRocket;
import com.draroza.registry.NebulaItems;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.neoforged.api.distmarker.Dist;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.DisplayName;
import org.junit.jupiter.api.Test;
import standin.StandInLoader;

class GearTest {
    /**
     * Slot order used by wear and by the armour loop: index 0 is the helmet slot and index 3 the
     * boots.
     */
    static final EquipmentSlot[] ARMOUR = {HEAD, CHEST, LEGS, FEET};
    ServerPlayer p;

    @BeforeEach
    void load() {
        p = StandInLoader.load(Dist.DEDICATED_SERVER).player();
    }

    /**
     * Looks the item up by path in the draroza namespace, e.g. "nebula_pickaxe" becomes
     * draroza:nebula_pickaxe.
     */
    static ItemStack stack(String id) {
        return new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath("draroza", id)));
    }

    static ItemStack stack(Supplier<? extends Item> item) {
        return new ItemStack(item.get());
    }

    /**
     * Needs at least four stacks. ItemStack.EMPTY in a position clears that slot, which is how
     * setCheck leaves a piece out.
     */
    void wear(ItemStack... pieces) {
        for (int i = 0; i < 4; i++) p.setItemSlot(ARMOUR[i], pieces[i]);
    }

    /**
     * Returns what ServerPlayer.hurt reports: true means the hit landed, and false means it was
     * blocked, dodged or ignored.
     */
    boolean hurt(ResourceKey<DamageType> type, Entity direct, Entity cause, float amount) {
        return p.hurt(new DamageSource(type, direct, cause), amount);
    }

    /**
     * Deals one point of damage with neither a direct nor a causing entity, which is enough to
     * tell whether a damage type gets through.
     */
    boolean hurt(ResourceKey<DamageType> type) {
        return hurt(type, null, null, 1);
    }

    /**
     * The assertions compare raw translation keys, because these tooltip lines come back as key
     * text.
     */
    List<String> tooltip(ItemStack s) {
        return s.getTooltipLines(Item.TooltipContext.EMPTY, p, TooltipFlag.NORMAL).stream().map(Component::getString).toList();
    }

    @Test
    @DisplayName("J16 tools and armour")
    void toolsAndArmour() {
        ItemStack nebulaIngot = stack(NebulaItems.NEBULA_INGOT), oblivionIngot = stack(OBLIVION_INGOT);
        String[] tools = {"pickaxe", "axe", "shovel", "hoe", "sword"}, pieces = {"helmet", "chestplate", "leggings", "boots"};
        // Indexed like tools: pickaxe, axe, shovel, hoe, sword. The values are the player's final
        // attribute totals while the tool is held, not the item's bonus alone.
        double[] speed = {1.2, 1, 1, 4, 1.6}, nebulaDamage = {5.5, 9.5, 6, 1, 7.5}, oblivionDamage = {8, 12, 8.5, 1, 10};
        // Indexed like pieces. Max durability is base times the set's multiplier, e.g. a nebula
        // helmet is 11 × 35 = 385 and an oblivion chestplate is 16 × 148 = 2368.
        int[] base = {11, 16, 15, 13}, nebulaArmour = {3, 8, 6, 3}, oblivionArmour = {5, 11, 9, 5};
        // The craftable variants must match their plain sets exactly. Any set name containing
        // "oblivion" takes the oblivion column of every table.
        for (String set : List.of("nebula", "craftable_nebula", "oblivion", "craftable_oblivion")) {
            boolean ob = set.contains("oblivion");
            ItemStack repair = ob ? oblivionIngot : nebulaIngot, other = ob ? nebulaIngot : oblivionIngot;
            for (int i = 0; i < 5; i++) {
                ItemStack s = stack(set + "_" + tools[i]);
                // Holding the tool in the main hand is what makes its attack modifiers show up in
                // getAttributeValue.
                p.setItemInHand(InteractionHand.MAIN_HAND, s);
                assertEquals(ob ? 4062 : 1800, s.getMaxDamage(), s::toString);
                assertEquals((ob ? oblivionDamage : nebulaDamage)[i], p.getAttributeValue(Attributes.ATTACK_DAMAGE), 1e-5, s::toString);
                assertEquals(speed[i], p.getAttributeValue(Attributes.ATTACK_SPEED), 1e-5, s::toString);
                // The sword, index 4, is the only tool not checked for a mining speed.
                if (i < 4) assertEquals(ob ? 14 : 8.5f, s.get(DataComponents.TOOL).speed(), s::toString);
                // Each set must accept its own ingot as repair material and refuse the other set's
                // ingot.
                assertTrue(s.getItem().isValidRepairItem(s, repair) && !s.getItem().isValidRepairItem(s, other), s::toString);
            }
            // Empties the hand so the held tool's modifiers are gone before the armour attributes
            // are read.
            p.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
            for (int i = 0; i < 4; i++) {
                ItemStack s = stack(set + "_" + pieces[i]);
                p.setItemSlot(ARMOUR[i], s);
                assertEquals(base[i] * (ob ? 148 : 35), s.getMaxDamage(), s::toString);
                assertEquals((ob ? oblivionArmour : nebulaArmour)[i], p.getAttributeValue(Attributes.ARMOR), s::toString);
                assertEquals(ob ? 6 : 2.5, p.getAttributeValue(Attributes.ARMOR_TOUGHNESS), 1e-5, s::toString);
                assertEquals(ob ? 0.2 : 0.05, p.getAttributeValue(Attributes.KNOCKBACK_RESISTANCE), 1e-5, s::toString);
                assertTrue(s.getItem().isValidRepairItem(s, repair) && !s.getItem().isValidRepairItem(s, other), s::toString);
                // Clearing the slot after each piece keeps the next reading to that piece alone.
                // Without it, armour would add up across pieces.
                p.setItemSlot(ARMOUR[i], ItemStack.EMPTY);
            }
        }
    }

    @Test
    @DisplayName("J17 Event Horizon set")
    void eventHorizon() {
        // The elytra sits in the chest slot and the leggings are the craftable ones, yet the
        // passive effects checked next still apply.
        wear(stack(OBLIVION_HELMET), stack(OBLIVION_ELYTRA), stack(CRAFTABLE_OBLIVION_LEGGINGS), stack(OBLIVION_BOOTS));
        for (int i = 0; i < 20; i++) p.tick();
        // After 20 ticks, night vision reads 320 and fire resistance reads 80.
        assertEquals(320, p.getEffect(MobEffects.NIGHT_VISION).getDuration());
        assertEquals(80, p.getEffect(MobEffects.FIRE_RESISTANCE).getDuration());
        p.setItemSlot(CHEST, stack(OBLIVION_CHESTPLATE));
        Config.EVENT_HORIZON_DODGE.set(0.0);
        // With dodge chance 0, a fall is still refused while a player attack lands, so fall
        // immunity does not depend on the dodge roll.
        assertFalse(hurt(DamageTypes.FALL));
        assertTrue(hurt(DamageTypes.PLAYER_ATTACK));
        Config.EVENT_HORIZON_DODGE.set(1.0);
        assertFalse(hurt(DamageTypes.PLAYER_ATTACK));
        // GENERIC_KILL is not dodged, even at chance 1.0.
        assertTrue(hurt(DamageTypes.GENERIC_KILL));
        // Two one-point hits landed (PLAYER_ATTACK at chance 0 and GENERIC_KILL), so health is 20
        // − 2 = 18.
        assertEquals(18, p.getHealth());
        for (ItemStack s : List.of(stack(CRAFTABLE_OBLIVION_HELMET), stack(OBLIVION_ELYTRA))) {
            assertTrue(tooltip(s).containsAll(List.of("tooltip.draroza.event_horizon.title", "tooltip.draroza.event_horizon.desc")));
        }
        assertFalse(tooltip(stack(NEBULA_HELMET)).contains("tooltip.draroza.event_horizon.title"));
        Config.EVENT_HORIZON_ENABLED.set(false);
        for (int i = 0; i < 20; i++) p.tick();
        // Once the set is disabled, night vision is not reapplied: the earlier 320 has run down by
        // 20 ticks to 300.
        assertEquals(300, p.getEffect(MobEffects.NIGHT_VISION).getDuration());
        // Disabled, the set no longer stops falls or rolls dodges.
        assertTrue(hurt(DamageTypes.FALL));
        assertTrue(hurt(DamageTypes.PLAYER_ATTACK));
    }

    @Test
    @DisplayName("Event Horizon needs Oblivion armour in all four slots, the elytra only in the chest")
    void setCheck() {
        Config.EVENT_HORIZON_DODGE.set(1.0);
        ItemStack h = stack(OBLIVION_HELMET), c = stack(OBLIVION_CHESTPLATE), l = stack(OBLIVION_LEGGINGS), b = stack(OBLIVION_BOOTS);
        // Each row breaks the set one way: no boots, no helmet, nebula leggings, or the elytra in
        // the head slot. Every one must let the attack land.
        for (ItemStack[] set : new ItemStack[][] {{h, c, l, ItemStack.EMPTY}, {ItemStack.EMPTY, c, l, b}, {h, c, stack(NEBULA_LEGGINGS), b},
                {stack(CRAFTABLE_OBLIVION_ELYTRA), c, l, b}}) {
            wear(set);
            assertTrue(hurt(DamageTypes.PLAYER_ATTACK), () -> List.of(set).toString());
        }
        // The same elytra does count as the chest piece, so this full set dodges at chance 1.0.
        wear(h, stack(CRAFTABLE_OBLIVION_ELYTRA), l, b);
        assertFalse(hurt(DamageTypes.PLAYER_ATTACK));
    }

    @Test
    @DisplayName("J18 shield and elytra")
    void shieldAndElytra() {
        ItemStack shield = stack(OBLIVION_SHIELD);
        p.setItemInHand(InteractionHand.OFF_HAND, shield);
        // Using the shield starts blocking. The hit must come after this call to be blocked.
        shield.getItem().use(p.level(), p, InteractionHand.OFF_HAND);
        assertTrue(p.isBlocking());
        ServerPlayer attacker = new ServerPlayer((ServerLevel) p.level());
        hurt(DamageTypes.PLAYER_ATTACK, attacker, attacker, 8);
        // The blocked 8-point hit costs the attacker 4 health, from 20 to 16.
        assertEquals(16, attacker.getHealth());
        assertTrue(shield.getItem().isValidRepairItem(shield, stack(OBLIVION_INGOT)));
        assertFalse(shield.getItem().isValidRepairItem(shield, stack(RAW_OBLIVION)));
        assertTrue(tooltip(stack(CRAFTABLE_OBLIVION_SHIELD)).contains("tooltip.draroza.shield_buff"));

        ItemStack elytra = stack(OBLIVION_ELYTRA);
        p.setItemSlot(CHEST, elytra);
        float health = p.getHealth();
        // With the elytra worn, falls and flying into a wall deal nothing, and health stays
        // unchanged.
        assertFalse(hurt(DamageTypes.FALL));
        assertFalse(hurt(DamageTypes.FLY_INTO_WALL));
        assertEquals(health, p.getHealth());
        assertTrue(tooltip(elytra).contains("tooltip.draroza.elytra_buff"));
    }

    @Test
    @DisplayName("the shield reflects only a blocked living attacker's direct, non-thorns hit")
    void reflectExclusions() {
        ItemStack shield = stack(CRAFTABLE_OBLIVION_SHIELD);
        p.setItemInHand(InteractionHand.MAIN_HAND, shield);
        ServerPlayer attacker = new ServerPlayer((ServerLevel) p.level());
        // The shield is held but not yet in use, so this hit is not reflected.
        hurt(DamageTypes.PLAYER_ATTACK, attacker, attacker, 8);
        shield.getItem().use(p.level(), p, InteractionHand.MAIN_HAND);
        // While blocking, a hit whose direct entity is a rocket rather than the attacker is not
        // reflected, and neither is the thorns damage that follows.
        hurt(DamageTypes.PLAYER_ATTACK, new OblivionRocket(p.level(), attacker), attacker, 8);
        hurt(DamageTypes.THORNS, attacker, attacker, 8);
        // The attacker's health stays at the full 20 across all three hits.
        assertEquals(20, attacker.getHealth());
    }
}
