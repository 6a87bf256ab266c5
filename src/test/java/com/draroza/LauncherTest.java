/*
 * Drives the Oblivion launcher through use, held ticks and release, then follows the fired rocket
 * into a stone block. Setup places the player at (0.5, 64, 0.5) with yaw 0, facing a wall at z =
 * 8, and puts a fresh craftable launcher in the main hand, keeping its Item for direct use calls.
 * fire collects every rocket near the origin after a release, and hit ticks one rocket until it is
 * removed, then returns the single explosion the level recorded. Config changes made by a test are
 * read by later calls in that same test.
 */
package com.draroza;

import static org.junit.jupiter.api.Assertions.*;

import java.text.NumberFormat;
import java.util.Collections;
import java.util.List;

import com.draroza.arsenal.Config;
import com.draroza.arsenal.entity.OblivionRocket;
import com.draroza.arsenal.item.OblivionLauncherItem;
import com.draroza.arsenal.registry.ModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.energy.IEnergyStorage;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.DisplayName;
import org.junit.jupiter.api.Test;
import standin.StandInLoader;

class LauncherTest {
    /**
     * The wall is straight ahead of the player's start, eight blocks along +Z, and the explosion
     * is expected to be centred at z = 8.
     */
    static final BlockPos WALL = new BlockPos(0, 65, 8);
    ServerPlayer p;
    ServerLevel level;
    ItemStack launcher;
    Item item;

    @BeforeEach
    void load() {
        p = StandInLoader.load(Dist.DEDICATED_SERVER).player();
        level = (ServerLevel) p.level();
        // Yaw 0 faces +Z, so rockets fly toward WALL.
        p.moveTo(0.5, 64, 0.5, 0, 0);
        launcher = new ItemStack(ModItems.CRAFTABLE_OBLIVION_LAUNCHER.get());
        item = launcher.getItem();
        p.setItemInHand(InteractionHand.MAIN_HAND, launcher);
        level.setBlockAndUpdate(WALL, Blocks.STONE.defaultBlockState());
    }

    // Holds use for the given ticks, then releases; returns the rockets in the level.
    List<OblivionRocket> fire(int ticks) {
        item.use(level, p, InteractionHand.MAIN_HAND);
        for (int i = 0; i < ticks; i++) p.tick();
        p.releaseUsingItem();
        // The box spans 50 blocks each way from the origin. The list is empty when no rocket was
        // made.
        return level.getEntitiesOfClass(OblivionRocket.class, new AABB(-50, 0, -50, 50, 200, 50));
    }

    Explosion hit(OblivionRocket rocket) {
        // The loop is bounded at 10 ticks. At speed 3, the rocket covers the 7.5 blocks to the
        // wall well within that.
        for (int i = 0; i < 10 && !rocket.isRemoved(); i++) rocket.tick();
        // Exactly one explosion must be recorded, so a rocket that never hits, or explodes twice,
        // fails here.
        assertEquals(1, level.explosions.size());
        return level.explosions.get(0);
    }

    @Test
    @DisplayName("J19 launcher and rocket")
    void launcherAndRocket() {
        // With no stored FE, use fails at once, shows the empty message and does not start using
        // the item.
        assertEquals(InteractionResult.FAIL, item.use(level, p, InteractionHand.MAIN_HAND).getResult());
        assertEquals("message.draroza.launcher_empty", p.shownMessages.get(0).getString());
        assertFalse(p.isUsingItem());

        IEnergyStorage fe = launcher.getCapability(Capabilities.EnergyStorage.ITEM);
        // A single receive is capped at 28,000,000, the configured maxReceive, even when
        // Integer.MAX_VALUE is offered.
        assertEquals(28_000_000, fe.receiveEnergy(Integer.MAX_VALUE, false));
        // Capacity is costFe × shotsPerCharge = 28,000,000 × 10 = 280,000,000, so the launcher is
        // one tenth full and its bar width is 1.
        assertEquals(1, item.getBarWidth(launcher));
        // The tooltip uses the default locale's digit grouping, so the expected string is built
        // the same way.
        NumberFormat nf = NumberFormat.getIntegerInstance();
        List<String> tip = launcher.getTooltipLines(Item.TooltipContext.EMPTY, p, TooltipFlag.NORMAL).stream().map(Component::getString).toList();
        assertTrue(tip.containsAll(List.of(nf.format(28_000_000) + " / " + nf.format(280_000_000) + " FE",
                "tooltip.draroza.launcher_cost", "tooltip.draroza.launcher_use")), tip::toString);

        // Released one tick before the chargeTicks of 40: no rocket, no FE spent, no cooldown and
        // no charge sound.
        assertTrue(fire(39).isEmpty());
        assertEquals(28_000_000, OblivionLauncherItem.energy(launcher));
        assertFalse(p.getCooldowns().isOnCooldown(item));
        assertFalse(level.sounds.contains(SoundEvents.BEACON_ACTIVATE));

        // Held past 40 ticks, the launcher fires once, spends the full 28,000,000 and starts a
        // cooldown that ends within 20 ticks.
        OblivionRocket rocket = fire(41).get(0);
        assertEquals(1, Collections.frequency(level.sounds, SoundEvents.BEACON_ACTIVATE));
        assertEquals(3, rocket.getDeltaMovement().length(), 1e-6);
        assertEquals(0, OblivionLauncherItem.energy(launcher));
        assertTrue(p.getCooldowns().isOnCooldown(item));
        for (int i = 0; i < 20; i++) p.tick();
        assertFalse(p.getCooldowns().isOnCooldown(item));

        Explosion e = hit(rocket);
        // The radius is rocket.power, 12.5 by default, and breaksBlocks being true removes the
        // stone wall.
        assertEquals(12.5f, e.radius());
        assertEquals(8, e.z(), 1e-6);
        assertTrue(level.getBlockState(WALL).isAir());
    }

    @Test
    @DisplayName("creative fires free without FE; power and breaksBlocks are read; capacity caps at int range")
    void creativeAndRules() {
        // In creative mode the shot fires with 0 FE stored, and stored energy stays 0.
        p.getAbilities().instabuild = true;
        Config.ROCKET_BREAKS_BLOCKS.set(false);
        Config.ROCKET_POWER.set(2.0);
        OblivionRocket rocket = fire(40).get(0);
        assertEquals(0, OblivionLauncherItem.energy(launcher));
        Explosion e = hit(rocket);
        // breaksBlocks false gives ExplosionInteraction.NONE, so the wall survives. The radius
        // follows power, here 2.
        assertEquals(Level.ExplosionInteraction.NONE, e.interaction());
        assertEquals(2f, e.radius());
        assertFalse(level.getBlockState(WALL).isAir());

        // 1,000,000,000 × 76 shots would exceed int range, so the reported capacity stops at
        // Integer.MAX_VALUE.
        Config.LAUNCHER_COST.set(1_000_000_000);
        Config.LAUNCHER_SHOTS.set(76);
        assertEquals(Integer.MAX_VALUE, launcher.getCapability(Capabilities.EnergyStorage.ITEM).getMaxEnergyStored());
    }
}
