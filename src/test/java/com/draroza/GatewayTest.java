/*
 * Runs the Oblivion gateway gun and its gateway entities in a loaded dedicated-server game with an
 * overworld and a nether, ticking the server by hand. Each test starts from a fresh game with the
 * player at 0.5, 64, 0.5 holding an empty gun. Helpers load energy and gas, set a destination,
 * fire and collect gates, seat the player in a boat and send save-list packets. The tests cover
 * firing costs and refusals, gate placement, transport of riders, items and water, gate lifetime,
 * cost arithmetic at int limits, clamping in the destination packet, and the saved-location list.
 */
package com.draroza;

import static org.junit.jupiter.api.Assertions.*;

import com.draroza.arsenal.Config;
import com.draroza.arsenal.data.GatewayLocation;
import com.draroza.arsenal.entity.OblivionGateway;
import com.draroza.arsenal.entity.OblivionGatewayShot;
import com.draroza.arsenal.item.OblivionGatewayGunItem;
import com.draroza.arsenal.net.GatewayDestinationPacket;
import com.draroza.arsenal.net.GatewaySavePacket;
import com.draroza.arsenal.registry.ModComponents;
import com.draroza.arsenal.registry.ModEntities;
import com.draroza.arsenal.registry.ModItems;
import com.draroza.nebula.NebulaChemicals;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import mekanism.api.Action;
import mekanism.api.chemical.ChemicalStack;
import mekanism.api.chemical.IChemicalHandler;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.energy.IEnergyStorage;
import net.neoforged.neoforge.network.PacketDistributor;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.DisplayName;
import org.junit.jupiter.api.Test;
import standin.Game;
import standin.StandInLoader;

class GatewayTest {
    Game g;
    ServerLevel ow, nether;
    ServerPlayer p;
    ItemStack gun;
    static final BlockPos O = new BlockPos(0, 0, 0);

    @BeforeEach
    void load() {
        // gateways calls this again midway to reopen a world for the same player.
        g = StandInLoader.load(Dist.DEDICATED_SERVER);
        ow = g.overworld();
        nether = g.server().getLevel(Level.NETHER);
        p = g.player();
        p.setPos(0.5, 64, 0.5);
        gun = new ItemStack(ModItems.OBLIVION_GATEWAY_GUN.get());
        p.setItemInHand(InteractionHand.MAIN_HAND, gun);
    }

    /**
     * True unless use returns FAIL; the reason for a refusal is read from the last message shown
     * to the player.
     */
    boolean use() {
        return gun.getItem().use(ow, p, InteractionHand.MAIN_HAND).getResult() != InteractionResult.FAIL;
    }

    /**
     * Writes the components directly, skipping the capabilities' receive limits.
     */
    void res(int fe, int gas) {
        gun.set(ModComponents.ENERGY.get(), fe);
        gun.set(ModComponents.OBLIVION_GAS.get(), gas);
    }

    /**
     * The destination is stored as a dimension id and a BlockPos packed into a long.
     */
    void dest(String dim, BlockPos pos) {
        gun.set(ModComponents.GATEWAY_DIM.get(), dim);
        gun.set(ModComponents.GATEWAY_POS.get(), pos.asLong());
    }

    TranslatableContents last() {
        return (TranslatableContents) p.shownMessages.get(p.shownMessages.size() - 1).getContents();
    }

    /**
     * Runs one full server tick per call; the supplier always reports time left.
     */
    void tick(int n) {
        for (int i = 0; i < n; i++) g.server().tickServer(() -> true);
    }

    List<OblivionGateway> gates(ServerLevel l) {
        return l.getEntitiesOfClass(OblivionGateway.class, new AABB(-200, -100, -200, 200, 300, 200));
    }

    /**
     * Fires, then ticks four times so the shot can land and open its gate, and returns the last
     * gate listed in the overworld.
     */
    OblivionGateway fire(float yRot, float xRot) {
        p.setYRot(yRot);
        p.setXRot(xRot);
        assertTrue(use());
        tick(4);
        List<OblivionGateway> l = gates(ow);
        return l.get(l.size() - 1);
    }

    Entity boatWithRider(double x, double y, double z, Vec3 motion) {
        // Builds a boat type with a 1.375-wide hitbox, a width that reappears in the arrival
        // offset checked later; the player is forced aboard.
        Boat boat = new Boat(EntityType.Builder.<Boat>of(Boat::new, MobCategory.MISC).sized(1.375F, 0.5625F).build("boat"), ow);
        boat.setPos(x, y, z);
        boat.setDeltaMovement(motion);
        ow.addFreshEntity(boat);
        p.startRiding(boat, true);
        return boat;
    }

    void send(int action, int index, String name, String dim, BlockPos pos) {
        PacketDistributor.sendToServer(new GatewaySavePacket(false, action, index, name, dim, pos.asLong()));
    }

    @Test
    @DisplayName("J20 gateway gun fires for FE and gas")
    void gunFires() {
        IEnergyStorage fe = gun.getCapability(Capabilities.EnergyStorage.ITEM);
        IChemicalHandler tank = gun.getCapability(mekanism.common.capabilities.Capabilities.CHEMICAL.item());
        // The FE capability takes at most 100 000 000 per receive.
        assertEquals(100_000_000, fe.receiveEnergy(Integer.MAX_VALUE, false));
        ChemicalStack nebula = new ChemicalStack(NebulaChemicals.NEBULA_GAS.get(), 10);
        // Nebula gas is refused and handed back whole; refined Oblivion gas fills 40 000 of the 50
        // 000 offered, leaving 10 000.
        assertSame(nebula, tank.insertChemical(0, nebula, Action.EXECUTE));
        assertEquals(10_000, tank.insertChemical(0, new ChemicalStack(NebulaChemicals.REFINED_OBLIVION_GAS.get(), 50_000), Action.EXECUTE).getAmount());
        // 100 000 000 FE is short of a same-dimension shot.
        assertFalse(use());
        assertEquals("message.draroza.gateway_no_power", last().getKey());
        // 4 999 gas is one short of 5 000, and the refusal takes no energy.
        res(250_000_000, 4_999);
        assertFalse(use());
        assertEquals("message.draroza.gateway_no_gas", last().getKey());
        assertEquals(250_000_000, OblivionGatewayGunItem.energy(gun));
        // Exactly 250 000 000 FE and 5 000 gas pay a same-dimension shot, leaving both at 0.
        res(250_000_000, 5_000);
        assertTrue(use());
        assertEquals(0, gun.get(ModComponents.ENERGY.get()) + gun.get(ModComponents.OBLIVION_GAS.get()));
        assertEquals(1, ow.getEntitiesOfClass(OblivionGatewayShot.class, new AABB(-9, 50, -9, 9, 80, 9)).size());
        assertTrue(p.getCooldowns().isOnCooldown(gun.getItem()));
        assertTrue(ow.sounds.contains(SoundEvents.ENDER_EYE_LAUNCH));

        // A nether destination doubles both costs to 500 000 000 FE and 10 000 gas.
        dest("minecraft:the_nether", new BlockPos(0, 70, 0));
        res(500_000_000, 9_999);
        assertFalse(use());
        assertEquals("message.draroza.gateway_no_gas", last().getKey());
        res(500_000_000, 10_000);
        assertTrue(use());
        assertEquals(0, gun.get(ModComponents.ENERGY.get()) + gun.get(ModComponents.OBLIVION_GAS.get()));
        // After 62 ticks the exit gate stands at the centre of the destination block.
        tick(62);
        assertEquals(new Vec3(0.5, 70, 0.5), gates(nether).get(0).position());
        // A dimension id the server does not know is refused.
        dest("draroza:void", O);
        assertFalse(use());
        assertEquals("message.draroza.gateway_bad_dimension", last().getKey());

        List<Component> tip = new ArrayList<>();
        res(1_500_000_000, 0);
        gun.getItem().appendHoverText(gun, Item.TooltipContext.EMPTY, tip, TooltipFlag.NORMAL);
        assertTrue(tip.stream().anyMatch(c -> c.getString().equals("tooltip.draroza.gateway_dest")));
        // With 1 500 000 000 FE the bar is 10 of 13 pixels wide.
        assertEquals(10, gun.getItem().getBarWidth(gun));
    }

    @Test
    @DisplayName("J22 gateways open, carry riders, bridge water and close")
    void gateways() {
        // A stone floor at y 63, a wall at x 6 and one block over the player at y 68 give the
        // shots a wall, floor and ceiling to hit.
        for (int x = -6; x <= 8; x++)
            for (int z = -3; z <= 3; z++) ow.setBlockAndUpdate(new BlockPos(x, 63, z), Blocks.STONE.defaultBlockState());
        for (int y = 64; y <= 67; y++)
            for (int z = -2; z <= 2; z++) ow.setBlockAndUpdate(new BlockPos(6, y, z), Blocks.STONE.defaultBlockState());
        ow.setBlockAndUpdate(new BlockPos(0, 68, 0), Blocks.STONE.defaultBlockState());
        p.getAbilities().instabuild = true;
        // Yaw -90 aims +x at the wall; yaw 90 with pitch 20 aims down at the floor, and with no
        // destination set the two gates link to each other.
        OblivionGateway wall = fire(-90, 0), floor = fire(90, 20);
        assertEquals(List.of(0, 1), List.of(wall.getOrientation(), floor.getOrientation()));
        // The upright gate sits 0.2 in front of the wall face and faces back at yaw 90.
        assertEquals(5.8, wall.getX(), 1e-6);
        assertEquals(90, wall.getYRot(), 1e-3);
        // A boat at x 5.3 moving +x at 0.3 enters the wall gate and comes out 0.38 above the floor
        // gate with its rider still seated.
        Entity boat = boatWithRider(5.3, 64.5, 0.5, new Vec3(0.3, 0, 0));
        tick(12);
        assertEquals(0, boat.position().distanceTo(floor.position().add(0, 0.38, 0)), 1e-6);
        assertSame(boat, p.getVehicle());

        p.stopRiding();
        p.setPos(0.5, 64, 0.5);
        dest("minecraft:the_nether", new BlockPos(0, 70, 0));
        // Firing straight up hits the block at y 68, giving a ceiling gate linked to a new nether
        // exit; opening it starts closing the earlier wall and floor pair.
        OblivionGateway ceiling = fire(0, -90), exit = gates(nether).get(0);
        assertEquals(2, ceiling.getOrientation());
        assertEquals(new Vec3(0.5, 70, 0.5), exit.position());
        assertTrue(wall.isClosing() && floor.isClosing());

        BlockPos mouth = new BlockPos(0, 67, 0), far = new BlockPos(0, 72, 1);
        // Water under the ceiling gate reaches the nether side within 12 ticks; once the source is
        // removed, 20 ticks dry it.
        ow.setBlockAndUpdate(mouth, Blocks.WATER.defaultBlockState());
        tick(12);
        assertSame(Fluids.WATER, nether.getFluidState(far).getType());
        ow.setBlockAndUpdate(mouth, Blocks.AIR.defaultBlockState());
        tick(20);
        assertTrue(nether.getBlockState(far).isAir());

        // A boat rising at 0.5 per tick crosses in one tick and lands 1.2 plus half its 1.375
        // width, 1.8875 in all, along +z from the exit, rider still aboard.
        boat = boatWithRider(0.5, 66.5, 0.5, new Vec3(0, 0.5, 0));
        tick(1);
        assertSame(nether, boat.level());
        assertEquals(0, boat.position().distanceTo(exit.position().add(0, 0, 1.2 + 1.375 / 2)), 1e-6);
        assertSame(nether, p.level());
        assertSame(boat, p.getVehicle());

        while (ceiling.tickCount < 2400) tick(1);
        // Through tick 2400 the gate stays open; the next tick starts closing it and its exit
        // together, and 24 ticks in all remove both.
        assertFalse(ceiling.isClosing());
        tick(1);
        assertTrue(ceiling.isClosing() && exit.isClosing());
        tick(23);
        assertTrue(ceiling.isRemoved() && exit.isRemoved());

        // The same player in a world reopened in this game: the tick count starts again, the old cooldown does not hold.
        UUID id = p.getUUID();
        load();
        // Restoring the UUID makes the player in the new world the same owner as before.
        p.setUUID(id);
        // Opens an upright pair directly, entrance at the origin facing yaw 0 and exit at x 100
        // facing yaw 90.
        OblivionGateway.openCoordinatePair(ModEntities.OBLIVION_GATEWAY.get(), id, ow, new Vec3(0, 64, 0), 0, 0, ow, new Vec3(100, 64, 0), 90, 0);
        p.setPos(0.5, 65, -0.2);
        p.setDeltaMovement(new Vec3(0, 0, 0.3));
        tick(11);
        // Walking +z at 0.3 through it puts the player at x 101.5 within 11 ticks.
        assertEquals(101.5, p.getX(), 1e-6);
    }

    @Test
    @DisplayName("gateway cost: FE factor rounding, cross-dimension multiplier, int clamp, creative")
    void costs() {
        // With FE cost 3, gas cost 7 and multiplier 5, a nether shot takes 7 × 5 = 35 gas and
        // exactly the 10 FE loaded.
        Config.GATEWAY_FE_COST.set(3);
        Config.GATEWAY_GAS_COST.set(7);
        Config.GATEWAY_CROSS_DIM_MULT.set(5);
        dest("minecraft:the_nether", O);
        res(10, 35);
        assertTrue(use());
        assertEquals(0, OblivionGatewayGunItem.energy(gun) + OblivionGatewayGunItem.gas(gun));
        // A factor of 0 frees a same-dimension shot of FE while gas is still charged at 7.
        Config.GATEWAY_FE_FACTOR.set(0.0);
        dest("minecraft:overworld", O);
        res(0, 7);
        assertTrue(use());
        assertEquals(0, OblivionGatewayGunItem.gas(gun));
        // These maxima multiplied by 100 and 1000 are clamped to the int range, so a full
        // Integer.MAX_VALUE charge pays an End shot exactly.
        Config.GATEWAY_FE_COST.set(Integer.MAX_VALUE);
        Config.GATEWAY_FE_FACTOR.set(100.0);
        Config.GATEWAY_GAS_COST.set(Integer.MAX_VALUE);
        Config.GATEWAY_CROSS_DIM_MULT.set(1000);
        dest("minecraft:the_end", O);
        res(Integer.MAX_VALUE, Integer.MAX_VALUE);
        assertTrue(use());
        assertEquals(0, OblivionGatewayGunItem.energy(gun) + OblivionGatewayGunItem.gas(gun));
        // In creative the gun fires with an empty store.
        p.getAbilities().instabuild = true;
        assertTrue(use());
        assertEquals(0, OblivionGatewayGunItem.energy(gun));
    }

    @Test
    @DisplayName("gateway destination packet checks the dimension and clamps")
    void destination() {
        // Dimension text is trimmed; x and z clamp to ±29 999 000 and y to 255.
        PacketDistributor.sendToServer(new GatewayDestinationPacket(false, " minecraft:the_nether ", 40_000_000, 300, -40_000_000));
        assertEquals("minecraft:the_nether", gun.get(ModComponents.GATEWAY_DIM.get()));
        assertEquals(new BlockPos(29_999_000, 255, -29_999_000), BlockPos.of(gun.get(ModComponents.GATEWAY_POS.get())));
        assertEquals("message.draroza.gateway_attuned", last().getKey());
        // A height below the world floor clamps up to -64.
        PacketDistributor.sendToServer(new GatewayDestinationPacket(false, "minecraft:overworld", 1, -100, 2));
        assertEquals(new BlockPos(1, -64, 2), BlockPos.of(gun.get(ModComponents.GATEWAY_POS.get())));
        // A well-formed but unknown dimension is refused with a message; malformed text, and the
        // packet whose first flag is true, change nothing and send nothing.
        PacketDistributor.sendToServer(new GatewayDestinationPacket(false, "draroza:void", 5, 5, 5));
        assertEquals("message.draroza.gateway_bad_dimension", last().getKey());
        int shown = p.shownMessages.size();
        PacketDistributor.sendToServer(new GatewayDestinationPacket(false, "Bad Dim!", 5, 5, 5));
        PacketDistributor.sendToServer(new GatewayDestinationPacket(true, "", 0, 0, 0));
        assertEquals(shown, p.shownMessages.size());
        assertEquals("minecraft:overworld", gun.get(ModComponents.GATEWAY_DIM.get()));
        // An empty dimension with the flag false removes both destination components.
        PacketDistributor.sendToServer(new GatewayDestinationPacket(false, "", 0, 0, 0));
        assertFalse(gun.has(ModComponents.GATEWAY_DIM.get()) || gun.has(ModComponents.GATEWAY_POS.get()));
        assertEquals("message.draroza.gateway_cleared", last().getKey());
    }

    @Test
    @DisplayName("gateway save list: names, overwrite, cap, fallback, bad dimension and index")
    void saves() {
        BlockPos at = new BlockPos(1, 2, 3);
        // Names are trimmed and cut to 24 characters; a name matching ignoring case replaces that
        // entry, name and position included.
        send(GatewaySavePacket.SAVE, 0, "  Home Base That Is Very Far Away ", "minecraft:overworld", at);
        send(GatewaySavePacket.SAVE, 0, "home base that is very f", "minecraft:overworld", new BlockPos(1, 3, 3));
        assertEquals(List.of(new GatewayLocation("home base that is very f", "minecraft:overworld", new BlockPos(1, 3, 3).asLong())),
                OblivionGatewayGunItem.saves(gun));
        // A blank name falls back to the dimension path and the clamped coordinates.
        send(GatewaySavePacket.SAVE, 0, " ", "minecraft:the_nether", new BlockPos(10, 300, -5));
        assertEquals("the_nether 10, 255, -5", OblivionGatewayGunItem.saves(gun).get(1).name());
        // A refused dimension is reported with its id as the first message argument.
        send(GatewaySavePacket.SAVE, 0, "x", "draroza:void", at);
        assertEquals("draroza:void", last().getArgs()[0]);
        // On top of two saves, n2 to n24 are tried; the list stops at 24, so only n24 is refused
        // as full.
        for (int i = 2; i < 25; i++) send(GatewaySavePacket.SAVE, 0, "n" + i, "minecraft:overworld", at);
        assertEquals("message.draroza.gateway_save_full", last().getKey());
        // Overwriting by name still works at the cap: N2 replaces n2 at index 2 with the End.
        send(GatewaySavePacket.SAVE, 0, "N2", "minecraft:the_end", at);
        List<GatewayLocation> saves = OblivionGatewayGunItem.saves(gun);
        assertEquals(24, saves.size());
        assertEquals("minecraft:the_end", saves.get(2).dim());
        int shown = p.shownMessages.size();
        // Indexes past the end or below zero are ignored without a message.
        send(GatewaySavePacket.DELETE, 24, "", "", at);
        send(GatewaySavePacket.SELECT, -1, "", "", at);
        assertEquals(shown, p.shownMessages.size());
        // Selecting index 1 attunes the gun to that save's nether destination.
        send(GatewaySavePacket.SELECT, 1, "", "", at);
        assertEquals("minecraft:the_nether", gun.get(ModComponents.GATEWAY_DIM.get()));
        // Deleting index 0 shifts the rest down by one.
        send(GatewaySavePacket.DELETE, 0, "", "", at);
        assertEquals("message.draroza.gateway_deleted", last().getKey());
        assertEquals(saves.subList(1, 24), OblivionGatewayGunItem.saves(gun));
    }

    @Test
    @DisplayName("gateway inside test and arrival mapping for upright and flat gates")
    void mapping() {
        EntityType<OblivionGateway> type = ModEntities.OBLIVION_GATEWAY.get();
        // One upright pair turns from yaw 0 to yaw 90; the other links a floor gate at y 64 to a
        // ceiling gate at y 80.
        OblivionGateway.openCoordinatePair(type, UUID.randomUUID(), ow, new Vec3(0, 64, 0), 0, 0, ow, new Vec3(100, 64, 0), 90, 0);
        OblivionGateway.openCoordinatePair(type, UUID.randomUUID(), ow, new Vec3(0, 64, 50), 0, 1, ow, new Vec3(100, 80, 50), 0, 2);
        // in enters the upright gate, wide lies 3 blocks to the side, deep a full block off the
        // gate plane, and flat rests on the floor gate.
        ItemEntity in = item(0.5, 65, -0.2), wide = item(3, 66.2, -0.1), deep = item(0, 65, -1), flat = item(0.5, 64, 50.3);
        in.setDeltaMovement(new Vec3(0, 0, 0.3));
        tick(10);
        // Crossing turns +z motion into +x to match the exit's 90° yaw, and the 0.5 side offset
        // lands at z -0.5.
        assertEquals(0, in.position().distanceTo(new Vec3(101.325, 65, -0.5)), 1e-6);
        assertEquals(0, in.getDeltaMovement().distanceTo(new Vec3(0.3, 0, 0)), 1e-6);
        // Items outside the gate's width or depth stay where they were.
        assertEquals(new Vec3(3, 66.2, -0.1), wide.position());
        assertEquals(new Vec3(0, 65, -1), deep.position());
        // Floor to ceiling mirrors x and z about the gate centres (0.5 becomes 99.5, 50.3 becomes
        // 49.7) and hangs the item 0.55 under y 80.
        assertEquals(0, flat.position().distanceTo(new Vec3(99.5, 79.45, 49.7)), 1e-6);
        tick(40);
        // Forty more ticks leave it in place rather than sending it back.
        assertEquals(0, flat.position().distanceTo(new Vec3(99.5, 79.45, 49.7)), 1e-6);
        // Through the back face of an upright gate, out of a floor gate's open top.
        OblivionGateway.openCoordinatePair(type, UUID.randomUUID(), ow, new Vec3(0, 64, 100), 0, 0, ow, new Vec3(100, 64, 100), 0, 1);
        // Entering the upright gate from behind at z 99.8, the item leaves the floor exit 0.38
        // above it, the same rise the boat showed.
        ItemEntity back = item(0.5, 65, 99.8);
        back.setDeltaMovement(new Vec3(0, 0, 0.3));
        tick(11);
        assertEquals(0, back.position().distanceTo(new Vec3(99.5, 64.38, 100)), 1e-6);
    }

    /**
     * Spawns a snowball item entity at exactly the given position.
     */
    ItemEntity item(double x, double y, double z) {
        ItemEntity e = new ItemEntity(ow, x, y, z, new ItemStack(Items.SNOWBALL));
        ow.addFreshEntity(e);
        return e;
    }
}
