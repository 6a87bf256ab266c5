/*
 * Exercises the Flux Core enchantment on mod tools and armour with the player of a loaded
 * dedicated-server game. Each test first sets a 2500 FE capacity, a 1000 FE receive limit and 1000
 * FE per durability point. The main test follows one pickaxe from charging, through wear paid in
 * energy, to a drained state, checking tick repair, break events, armour modifiers, tooltip and
 * bar along the way. Two smaller tests cover simulated receives with a lowered capacity, and the
 * librarian trade posted through the villager trades event.
 */
package com.draroza;

import static org.junit.jupiter.api.Assertions.*;

import com.draroza.arsenal.Config;
import com.draroza.arsenal.item.FluxCore;
import com.draroza.arsenal.registry.ModComponents;
import com.draroza.arsenal.registry.ModItems;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.item.trading.ItemCost;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.energy.IEnergyStorage;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.level.BlockEvent;
import net.neoforged.neoforge.event.village.VillagerTradesEvent;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.DisplayName;
import org.junit.jupiter.api.Test;
import standin.StandInLoader;

class FluxCoreTest {
    ServerPlayer p;
    Holder<Enchantment> flux;

    @BeforeEach
    void load() {
        p = StandInLoader.load(Dist.DEDICATED_SERVER).player();
        flux = p.level().registryAccess().registryOrThrow(Registries.ENCHANTMENT).getHolderOrThrow(FluxCore.KEY);
        // Config is reset before every test because fluxRules lowers the capacity; with these
        // numbers two durability points cost 2000 of a full 2500 FE charge.
        Config.FLUX_CAPACITY.set(2500);
        Config.FLUX_MAX_RECEIVE.set(1000);
        Config.FLUX_FE_PER_DURABILITY.set(1000);
    }

    /**
     * Builds a stack with Flux Core I, the given stored FE and the given damage; fe 0 is fully
     * drained and 2500 is at capacity.
     */
    ItemStack charged(Item item, int fe, int damage) {
        ItemStack s = new ItemStack(item);
        s.set(DataComponents.ENCHANTMENTS, new ItemEnchantments(Map.of(flux, 1)));
        s.set(ModComponents.ENERGY.get(), fe);
        s.setDamageValue(damage);
        return s;
    }

    /**
     * Posts a stone break event at the origin and reports whether a listener cancelled it, so the
     * result depends on the player's main-hand stack and creative flag at call time.
     */
    boolean cancelsBreak() {
        return NeoForge.EVENT_BUS.post(new BlockEvent.BreakEvent(p.level(), new BlockPos(0, 0, 0), Blocks.STONE.defaultBlockState(), p)).isCanceled();
    }

    /**
     * Counts modifiers whose attribute path is exactly armor, armor_toughness or
     * knockback_resistance, since matches must cover the whole path; a charged Oblivion chestplate
     * yields 3.
     */
    long protection(ItemStack armour) {
        return armour.getAttributeModifiers().modifiers().stream().filter(m -> m.attribute().unwrapKey().orElseThrow()
                .location().getPath().matches("armor|armor_toughness|knockback_resistance")).count();
    }

    @Test
    @DisplayName("J14 Flux Core")
    void fluxCore() {
        ItemStack pick = charged(ModItems.NEBULA_PICKAXE.get(), 0, 0);
        // Without the enchantment the same item exposes no energy capability.
        assertNull(new ItemStack(ModItems.NEBULA_PICKAXE.get()).getCapability(Capabilities.EnergyStorage.ITEM));
        IEnergyStorage e = pick.getCapability(Capabilities.EnergyStorage.ITEM);
        // Each receive is capped at 1000 FE, so two calls store 2000, the third only the 500 left
        // under 2500, and a full store takes 0.
        assertArrayEquals(new int[] {1000, 1000, 500, 0},
                new int[] {e.receiveEnergy(5000, false), e.receiveEnergy(5000, false), e.receiveEnergy(5000, false), e.receiveEnergy(1, false)});
        // Two points of wear are paid from energy instead: damage stays 0 and 2500 FE drops by 2 ×
        // 1000 to 500.
        pick.hurtAndBreak(2, p, EquipmentSlot.MAINHAND);
        assertEquals(0, pick.getDamageValue());
        assertEquals(500, e.getEnergyStored());

        // Wear on hands and armour is repaired each tick, on the rest of the inventory each second.
        ItemStack sword = charged(ModItems.NEBULA_SWORD.get(), 2500, 5);
        ItemStack chest = charged(ModItems.OBLIVION_CHESTPLATE.get(), 2500, 5);
        ItemStack stored = charged(ModItems.NEBULA_AXE.get(), 2500, 5);
        p.setItemSlot(EquipmentSlot.OFFHAND, sword);
        p.setItemSlot(EquipmentSlot.CHEST, chest);
        p.getInventory().setItem(5, stored);
        p.tick();
        // One tick repairs the offhand sword and worn chestplate from 5 to 3, spending 2000 FE
        // each, while the axe in inventory slot 5 still waits.
        assertEquals(List.of(3, 3, 5), List.of(sword.getDamageValue(), chest.getDamageValue(), stored.getDamageValue()));
        assertEquals(500, FluxCore.energy(chest));
        while (p.tickCount < 20) p.tick();
        // By tick 20 the axe has had its once-a-second pass.
        assertEquals(3, stored.getDamageValue());

        // Drained: the tool mines at 0 and breaks nothing outside creative; armour loses its protection.
        p.setItemSlot(EquipmentSlot.MAINHAND, pick);
        // At 500 FE, below the 1000 FE one point costs, the pickaxe counts as drained and mining
        // speed 8 becomes 0.
        assertEquals(0f, NeoForge.EVENT_BUS.post(new PlayerEvent.BreakSpeed(p, 8f)).getNewSpeed());
        assertTrue(cancelsBreak());
        // Creative lifts the cancel; the flag is reset so later checks run in survival.
        p.getAbilities().instabuild = true;
        assertFalse(cancelsBreak());
        p.getAbilities().instabuild = false;
        // The chestplate left at 500 FE loses all three protection modifiers; one with exactly
        // 1000 FE keeps them.
        assertEquals(0, protection(chest));
        assertEquals(3, protection(charged(ModItems.OBLIVION_CHESTPLATE.get(), 1000, 0)));
        p.setItemSlot(EquipmentSlot.MAINHAND, charged(ModItems.NEBULA_PICKAXE.get(), 1000, 0));
        assertEquals(8f, NeoForge.EVENT_BUS.post(new PlayerEvent.BreakSpeed(p, 8f)).getNewSpeed());
        assertFalse(cancelsBreak());

        // Keeps only Flux Core lines as key suffix plus arguments; substring(26) strips the
        // 26-character prefix tooltip.draroza.flux_core. including its dot.
        List<String> tip = new ArrayList<>();
        for (Component c : pick.getTooltipLines(Item.TooltipContext.EMPTY, p, TooltipFlag.NORMAL)) {
            if (c.getContents() instanceof TranslatableContents t && t.getKey().startsWith("tooltip.draroza.flux_core"))
                tip.add(t.getKey().substring(26) + List.of(t.getArgs()));
        }
        // Joules are FE × 2.5: 500 FE gives 1.25k and the 2500 FE capacity 6.25k.
        assertEquals(List.of("energy[500, 2.5k]", "joules[1.25k, 6.25k]", "cost[1000]", "drained[]"), tip);
        Item item = pick.getItem();
        assertTrue(item.isBarVisible(pick));
        assertEquals(0xB040FF, item.getBarColor(pick));
        // On the 13-pixel bar, 500 / 2500 × 13 = 2.6, rounded to 3.
        assertEquals(3, item.getBarWidth(pick));
    }

    @Test
    @DisplayName("Flux Core simulate stores nothing, energy capped at capacity")
    void fluxRules() {
        ItemStack held = charged(ModItems.NEBULA_AXE.get(), 1500, 0);
        IEnergyStorage e = held.getCapability(Capabilities.EnergyStorage.ITEM);
        // Simulation reports the 1000 FE it would accept but leaves the stored 1500 untouched.
        assertEquals(1000, e.receiveEnergy(1000, true));
        assertEquals(1500, e.getEnergyStored());
        // A capacity below the stored 1500 clamps what is read to 1000 and leaves no room for
        // more.
        Config.FLUX_CAPACITY.set(1000);
        assertEquals(1000, FluxCore.energy(held));
        assertEquals(0, held.getCapability(Capabilities.EnergyStorage.ITEM).receiveEnergy(1000, false));
    }

    @Test
    @DisplayName("J15 Flux Core trade")
    void fluxCoreTrade() {
        // The farmer is a new instance, not the librarian constant, so the reference check below
        // sends it down the no-trades branch.
        for (VillagerProfession prof : List.of(VillagerProfession.LIBRARIAN, new VillagerProfession("farmer"))) {
            Int2ObjectOpenHashMap<List<VillagerTrades.ItemListing>> trades = new Int2ObjectOpenHashMap<>();
            for (int level = 1; level <= 5; level++) trades.put(level, new ArrayList<>());
            NeoForge.EVENT_BUS.post(new VillagerTradesEvent(trades, prof));
            if (prof != VillagerProfession.LIBRARIAN) {
                assertTrue(trades.values().stream().allMatch(List::isEmpty));
                continue;
            }
            // The librarian gains one listing, at level 5 only.
            assertEquals(List.of(0, 0, 0, 0, 1), List.of(1, 2, 3, 4, 5).stream().map(l -> trades.get(l).size()).toList());
            MerchantOffer offer = trades.get(5).get(0).getOffer(p, RandomSource.create(1));
            assertEquals(new ItemCost(Items.EMERALD, 40), offer.costA());
            assertEquals(new ItemCost(Items.BOOK, 1), offer.costB().orElseThrow());
            assertSame(Items.ENCHANTED_BOOK, offer.result().getItem());
            // The seeded offer costs 40 emeralds and a book and sells a book storing Flux Core at
            // level 1.
            assertEquals(1, offer.result().get(DataComponents.STORED_ENCHANTMENTS).getLevel(flux));
        }
    }
}
