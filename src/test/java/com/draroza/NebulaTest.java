/*
 * Runs the artificial nebula multiblock on a dedicated-server game. Casing shells are built block
 * by block, one server tick forms them, and the tests then set the shared NebulaMultiblockData's
 * tanks, rate limit and config switches before checking what the next tick does. They cover which
 * shells form and share one data object, port modes, a full burn with output to a cable and a
 * tube, the order of status checks, the waste latch and fractional waste, and instability with its
 * warnings and explosions. The last tests cover liquid fuel conversion and the cache that restores
 * settings after the structure unforms. A test-registered helium chemical and liquid helium fluid
 * serve as the normal structure's fuel.
 */
package com.draroza;

import static com.draroza.nebula.NebulaMultiblockData.*;
import static org.junit.jupiter.api.Assertions.*;

import com.draroza.cable.CableCapacities;
import com.draroza.nebula.*;
import com.draroza.registry.NebulaBlocks;
import java.util.List;
import mekanism.api.Action;
import mekanism.api.MekanismAPI;
import mekanism.api.chemical.Chemical;
import mekanism.api.chemical.ChemicalStack;
import mekanism.api.chemical.IChemicalHandler;
import mekanism.common.capabilities.Capabilities;
import mekanism.common.inventory.container.tile.MekanismTileContainer;
import mekanism.common.registries.MekanismChemicals;
import mekanism.common.registries.MekanismFluids;
import mekanism.common.tile.transmitter.TileEntityPressurizedTube;
import mekanism.common.tile.transmitter.TileEntityUniversalCable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.DisplayName;
import org.junit.jupiter.api.Test;
import standin.Game;
import standin.StandInLoader;

class NebulaTest {
    static final BlockPos O = new BlockPos(0, 64, 0);
    static final IFluidHandler.FluidAction EX = IFluidHandler.FluidAction.EXECUTE;
    Game g;
    ServerLevel lvl;
    Chemical helium;
    Fluid liquidHelium;
    /**
     * Normal casing and port blocks, fetched from the registry for each test.
     */
    Block casing, port;

    @BeforeEach
    void load() {
        // Each test starts from a newly loaded game; the player stands below the structure and
        // collects the messages read by lastMessage() and warnings().
        g = StandInLoader.load(Dist.DEDICATED_SERVER);
        lvl = g.overworld();
        g.player().setPos(2, 60, 2);
        // Helium comes from another add-on in the game.
        ResourceLocation he = ResourceLocation.fromNamespaceAndPath("test", "helium");
        // The registries can still hold helium from an earlier test, so both entries are
        // registered only while the chemical is missing; the fluid lookup then relies on the
        // chemical and fluid having been registered together.
        if (MekanismAPI.CHEMICAL_REGISTRY.get(he) == null) {
            MekanismAPI.CHEMICAL_REGISTRY.register(he, new Chemical(0xFFFFFF, 0, 4F, 0.1F));
            BuiltInRegistries.FLUID.register(ResourceLocation.fromNamespaceAndPath("test", "liquid_helium"), new Fluid() {});
        }
        helium = MekanismAPI.CHEMICAL_REGISTRY.get(he);
        liquidHelium = BuiltInRegistries.FLUID.get(ResourceLocation.fromNamespaceAndPath("test", "liquid_helium"));
        casing = NebulaBlocks.NEBULA_CASING.get();
        port = NebulaBlocks.NEBULA_PORT.get();
    }

    void put(BlockPos p, Block b) {
        lvl.setBlockAndUpdate(p, b.defaultBlockState());
    }

    /**
     * Fills only the faces of a box sx blocks along x and 5 along y and z: walls at x = 0 and x =
     * sx − 1, floor, roof and both z walls. sx must be at least 2, since sx − 1 is the modulus; sx
     * = 4 gives the 4-wide shell that does not form.
     */
    void shell(BlockPos o, int sx, Block frame) {
        for (int x = 0; x < sx; x++)
            for (int y = 0; y < 5; y++)
                for (int z = 0; z < 5; z++)
                    if (x % (sx - 1) == 0 || y % 4 == 0 || z % 4 == 0) put(o.offset(x, y, z), frame);
    }

    void tick(int n) {
        for (int i = 0; i < n; i++) lvl.tick(() -> true);
    }

    NebulaMultiblockData data(BlockPos p) {
        // Ports are read through the same casing cast, as the port lookups in the structure test
        // show.
        return ((TileEntityNebulaCasing) lvl.getBlockEntity(p)).getMultiblock();
    }

    // A formed normal structure at O with a port on top.
    NebulaMultiblockData formed() {
        shell(O, 5, casing);
        // The port replaces the centre block of the roof.
        put(O.offset(2, 4, 2), port);
        tick(1);
        return data(O);
    }

    void use(BlockPos p, boolean sneak) {
        // Sneak state is set first because a sneak-use on a port switches its mode, while a plain
        // use opens the menu.
        g.player().setShiftKeyDown(sneak);
        lvl.getBlockState(p).useWithoutItem(lvl, g.player(), new BlockHitResult(Vec3.atBottomCenterOf(p), Direction.UP, p));
    }

    String lastMessage() {
        // Needs at least one shown message; it returns the newest.
        return g.player().shownMessages.get(g.player().shownMessages.size() - 1).getString();
    }

    @Test
    @DisplayName("J11 artificial nebula structure")
    void structure() {
        // Four more sites 20 blocks apart: developer casing with a developer port, developer
        // casing with a normal port, a 4-wide shell, and a 5-wide shell whose port sits on a roof
        // edge.
        BlockPos dev = O.offset(20, 0, 0), mixed = O.offset(40, 0, 0), small = O.offset(60, 0, 0), edge = O.offset(80, 0, 0);
        formed();
        shell(dev, 5, NebulaBlocks.DEV_NEBULA_CASING.get());
        put(dev.offset(2, 4, 2), NebulaBlocks.DEV_NEBULA_PORT.get());
        shell(mixed, 5, NebulaBlocks.DEV_NEBULA_CASING.get());
        put(mixed.offset(2, 4, 2), port);
        shell(small, 4, casing);
        shell(edge, 5, casing);
        put(edge.offset(0, 4, 2), port);
        tick(1);
        NebulaMultiblockData d = data(O);
        assertTrue(d.isFormed());
        // The port and the far corner return the very same data object as the origin casing.
        assertSame(d, data(O.offset(2, 4, 2)));
        assertSame(d, data(O.offset(4, 4, 4)));
        assertTrue(data(dev).isFormed() && data(dev).developer && !d.developer);
        // A developer casing with a normal port, the 4-wide box and a port on an edge all fail to
        // form.
        for (BlockPos p : List.of(mixed, mixed.offset(2, 4, 2), small, edge)) assertFalse(data(p).isFormed(), p.toString());

        use(mixed, false);
        // Using an unformed casing only shows NOT_ASSEMBLED and opens no menu.
        assertEquals(NebulaLang.NOT_ASSEMBLED.getTranslationKey(), lastMessage());
        assertNull(g.player().containerMenu);
        for (BlockPos p : List.of(O, O.offset(2, 4, 2))) {
            use(p, false);
            // The menu is bound to the block actually used, casing or port.
            assertSame(lvl.getBlockEntity(p), ((MekanismTileContainer<?>) g.player().containerMenu).getTileEntity());
        }
        TileEntityNebulaPort top = (TileEntityNebulaPort) lvl.getBlockEntity(O.offset(2, 4, 2));
        // Sneak-use toggles the port: OUTPUT makes it active, and a second toggle returns it to
        // INPUT and inactive.
        use(top.getBlockPos(), true);
        assertEquals("Nebula Port: OUTPUT", lastMessage());
        assertTrue(top.getActive());
        use(top.getBlockPos(), true);
        assertEquals("Nebula Port: INPUT", lastMessage());
        assertFalse(top.getActive());
    }

    @Test
    @DisplayName("J12 artificial nebula burns fuel")
    void burns() {
        // Ports at the roof centre and the centres of the west and east walls; the side ones get a
        // cable and a tube placed outside them.
        BlockPos in = O.offset(2, 4, 2), pe = O.offset(0, 2, 2), pc = O.offset(4, 2, 2);
        shell(O, 5, casing);
        for (BlockPos p : List.of(in, pe, pc)) put(p, port);
        put(pe.relative(Direction.WEST), NebulaBlocks.NEBULA_CABLE.get());
        put(pc.relative(Direction.EAST), NebulaBlocks.NEBULA_TUBE.get());
        tick(1);
        // Sneak-use switches both side ports to OUTPUT, so energy leaves through the cable and
        // waste through the tube.
        use(pe, true);
        use(pc, true);
        lvl.getCapability(Capabilities.CHEMICAL.block(), in, Direction.UP).insertChemical(new ChemicalStack(helium, 1000), Action.EXECUTE);
        IFluidHandler fluids = lvl.getCapability(Capabilities.FLUID.block(), in, Direction.UP);
        // The same fluid handler sends liquid helium to the liquid fuel tank and water to the
        // coolant tank, taking all of each.
        assertEquals(500, fluids.fill(new FluidStack(liquidHelium, 500), EX));
        assertEquals(100, fluids.fill(new FluidStack(Fluids.WATER, 100), EX));
        NebulaMultiblockData d = data(O);
        d.setRateLimit(10);
        // Rain is set so the checks after the tick can show that the burn cleared it.
        lvl.getLevelData().setRaining(true);
        tick(1);

        assertEquals(10, d.lastBurnRate);
        // 1490 = 1000 helium + 500 liquid helium moved 1:1 into the gas tank − 10 burned, leaving
        // the liquid tank empty.
        assertEquals(1490, d.fuelTank.getStored());
        assertEquals(0, d.fluidFuelTank.getFluidAmount());
        // The burn of 10 used 20 water: 100 − 20 = 80.
        assertEquals(80, d.coolantTank.getFluidAmount());
        long cable = ((TileEntityUniversalCable) lvl.getBlockEntity(pe.relative(Direction.WEST))).getTransmitter().buffer.getEnergy();
        assertEquals(CableCapacities.nebulaCable(), cable);
        // The cable filled to its capacity and the rest of the energy from 10 mB stays in the
        // container.
        assertEquals(10 * NORMAL_ENERGY_PER_MB - cable, d.energyContainer.getEnergy());
        ChemicalStack waste = ((TileEntityPressurizedTube) lvl.getBlockEntity(pc.relative(Direction.EAST))).getTransmitter().chemicalTank.getStack();
        // All 20 waste from burning 10 went into the tube, leaving the waste tank empty.
        assertTrue(waste.is(NebulaChemicals.NEBULA_GAS) && waste.getAmount() == 20);
        assertTrue(d.wasteTank.isEmpty());
        // After the burn the level is at NIGHT and no longer raining, and the comparator output
        // reads 3.
        assertEquals(NIGHT, lvl.getDayTime());
        assertFalse(lvl.isRaining());
        assertEquals(3, lvl.getBlockState(O).getAnalogOutputSignal(lvl, O));
        assertEquals(Status.BURNING, d.getStatus());
    }

    @Test
    @DisplayName("status checks run in order: stopped, waste, fuel, energy, coolant")
    void statusOrder() {
        NebulaMultiblockData d = formed();
        d.setRateLimit(0);
        assertEquals(Status.STOPPED, d.getStatus());
        // With the rate at 0, a set wasteShutdown is reported rather than STOPPED.
        d.wasteShutdown = true;
        assertEquals(Status.WASTE_SHUTDOWN, d.getStatus());
        // A positive rate clears the latch, as wasteLatch shows, so from here it is the full waste
        // tank that gives WASTE_SHUTDOWN, ahead of empty fuel and full energy.
        d.setRateLimit(1);
        d.wasteTank.setStack(new ChemicalStack(NebulaChemicals.NEBULA_GAS, FUEL_CAPACITY));
        d.energyContainer.setEnergy(ENERGY_CAPACITY);
        assertEquals(Status.WASTE_SHUTDOWN, d.getStatus());
        d.wasteTank.setStack(ChemicalStack.EMPTY);
        // Fuel is checked before energy: the energy container is still full here.
        assertEquals(Status.NO_FUEL, d.getStatus());
        d.fuelTank.setStack(new ChemicalStack(helium, 100));
        // The energy of one more mB no longer fits, so the status is ENERGY_FULL and nothing is
        // produced.
        d.energyContainer.setEnergy(ENERGY_CAPACITY - NORMAL_ENERGY_PER_MB + 1);
        assertEquals(Status.ENERGY_FULL, d.getStatus());
        assertEquals(0D, d.getEnergyPerTick());
        d.energyContainer.setEnergy(0);
        d.setRateLimit(2.5);
        // With no coolant the status is OVERHEATING, while energy per tick is already given for
        // the fractional rate, 2.5 × NORMAL_ENERGY_PER_MB.
        assertEquals(Status.OVERHEATING, d.getStatus());
        assertEquals(2.5 * NORMAL_ENERGY_PER_MB, d.getEnergyPerTick());
        // At rate 2.5, 5 water is short and 6 is enough.
        d.coolantTank.setStack(new FluidStack(Fluids.WATER, 5));
        assertEquals(Status.OVERHEATING, d.getStatus());
        d.coolantTank.setStack(new FluidStack(Fluids.WATER, 6));
        assertEquals(Status.BURNING, d.getStatus());
        d.coolantTank.setStack(FluidStack.EMPTY);
        // Without the coolant requirement, an empty coolant tank no longer stops the burn.
        NebulaConfig.NEBULA_REQUIRE_COOLANT.set(false);
        assertEquals(Status.BURNING, d.getStatus());
    }

    @Test
    @DisplayName("a full waste tank latches the burn off until a positive rate; waste fractions carry")
    void wasteLatch() {
        NebulaMultiblockData d = formed();
        d.fuelTank.setStack(new ChemicalStack(helium, 1000));
        d.coolantTank.setStack(new FluidStack(Fluids.WATER, 10000));
        // Only 3 units of room are left in the waste tank.
        d.wasteTank.setStack(new ChemicalStack(NebulaChemicals.NEBULA_GAS, FUEL_CAPACITY - 3));
        d.setRateLimit(5);
        tick(1);
        // Asked for 5, the burn is cut to 1 to fit the waste room.
        assertEquals(1, d.lastBurnRate);
        tick(1);
        // The next tick cannot burn, which latches wasteShutdown and forces the rate to 0.
        assertTrue(d.wasteShutdown);
        assertEquals(0D, d.rateLimit);
        assertEquals(0, d.lastBurnRate);
        d.wasteTank.setStack(ChemicalStack.EMPTY);
        tick(1);
        // Emptying the waste tank does not clear the latch.
        assertEquals(Status.WASTE_SHUTDOWN, d.getStatus());
        assertEquals(0, d.lastBurnRate);
        // Only a positive rate clears it; setting 0 leaves it set.
        d.setRateLimit(0);
        assertTrue(d.wasteShutdown);
        d.setRateLimit(5);
        assertFalse(d.wasteShutdown);

        // With half a unit of waste per mB and a rate of 0.5, each pair in seen records burn and
        // stored waste after one tick.
        NebulaConfig.NEBULA_WASTE_PER_MB.set(0.5);
        d.setRateLimit(0.5);
        long[] seen = new long[8];
        for (int i = 0; i < 8; i += 2) {
            tick(1);
            seen[i] = d.lastBurnRate;
            seen[i + 1] = d.wasteTank.getStored();
        }
        // The burn alternates 0, 1 as the half-mB rate accumulates, and the half unit of waste
        // from the first mB is carried until the second brings the tank to 1.
        assertArrayEquals(new long[]{0, 0, 1, 0, 0, 0, 1, 1}, seen);

        // With waste no longer blocking, a full waste tank neither stops a burn of 1 nor sets the
        // latch.
        NebulaConfig.NEBULA_WASTE_BLOCKS_BURN.set(false);
        d.wasteTank.setStack(new ChemicalStack(NebulaChemicals.NEBULA_GAS, FUEL_CAPACITY));
        d.setRateLimit(1);
        tick(1);
        assertEquals(1, d.lastBurnRate);
        assertFalse(d.wasteShutdown);
    }

    @Test
    @DisplayName("instability rises without water, falls, warns and goes critical")
    void instability() {
        // One second to critical and an explosion power of 2 keep the run short and fix the blast
        // radius.
        NebulaConfig.NEBULA_SECONDS_TO_CRITICAL.set(1);
        NebulaConfig.NEBULA_CRITICAL_POWER.set(2.0);
        NebulaMultiblockData d = formed();
        d.fuelTank.setStack(new ChemicalStack(helium, 10000));
        // With going critical disabled, five ticks without coolant leave instability at 0.
        NebulaConfig.NEBULA_CAN_GO_CRITICAL.set(false);
        tick(5);
        assertEquals(0D, d.instability);
        NebulaConfig.NEBULA_CAN_GO_CRITICAL.set(true);
        d.setRateLimit(2);
        // Two water is short for rate 2, so one tick raises instability to 0.5 / 20.
        d.coolantTank.setStack(new FluidStack(Fluids.WATER, 2));
        tick(1);
        assertEquals(0.5 / 20, d.instability, 1e-12);
        // At rate 0 one tick brings it back to 0.
        d.setRateLimit(0);
        tick(1);
        assertEquals(0D, d.instability, 1e-12);

        NebulaConfig.NEBULA_CRITICAL_BREAKS_BLOCKS.set(false);
        d.setRateLimit(1);
        // Burns until the first critical warning, then lets instability fall below 0.5 over two
        // ticks at rate 0.
        for (int i = 0; i < 30 && warnings().isEmpty(); i++) tick(1);
        d.setRateLimit(0);
        tick(2);
        assertTrue(d.instability < 0.5);
        d.setRateLimit(1);
        // Burns again until the first explosion; having fallen below 50, the 50 warning fires a
        // second time, then 75 and 90.
        for (int i = 0; i < 30 && lvl.explosions.isEmpty(); i++) tick(1);
        assertEquals(List.of(50, 50, 75, 90), warnings());
        var blast = lvl.explosions.get(0);
        // Without block breaking the blast has interaction NONE, a radius equal to the critical
        // power, and sits at the centre of the structure's middle block, O + (2.5, 2.5, 2.5).
        assertEquals(Level.ExplosionInteraction.NONE, blast.interaction());
        assertEquals(2F, blast.radius());
        assertEquals(new Vec3(2.5, 66.5, 2.5), new Vec3(blast.x(), blast.y(), blast.z()));
        // Going critical leaves the structure formed and resets rate and instability to 0.
        assertTrue(d.isFormed());
        assertEquals(0D, d.rateLimit);
        assertEquals(0D, d.instability);

        NebulaConfig.NEBULA_CRITICAL_BREAKS_BLOCKS.set(true);
        d.setRateLimit(1);
        // A second run warns again from 50; this blast breaks blocks, removing a wall centre and
        // unforming the structure.
        for (int i = 0; i < 30 && lvl.explosions.size() < 2; i++) tick(1);
        assertEquals(List.of(50, 50, 75, 90, 50, 75, 90), warnings());
        assertEquals(Level.ExplosionInteraction.BLOCK, lvl.explosions.get(1).interaction());
        assertTrue(lvl.getBlockState(O.offset(2, 2, 0)).isAir());
        assertFalse(data(O).isFormed());
    }

    List<Object> warnings() {
        // Collects, in order, the first argument of each WARN_CRITICAL message the player got;
        // other messages are skipped.
        return g.player().shownMessages.stream().map(m -> m.getContents()).filter(c -> c instanceof TranslatableContents t
                && t.getKey().equals(NebulaLang.WARN_CRITICAL.getTranslationKey())).map(c -> ((TranslatableContents) c).getArgs()[0]).toList();
    }

    @Test
    @DisplayName("liquid fuel moves 1:1 into the gas tank; developer structures take only hydrogen")
    void liquidFuel() {
        NebulaMultiblockData d = formed();
        d.setRateLimit(0);
        BlockPos in = O.offset(2, 4, 2), dev = O.offset(20, 0, 0), devIn = dev.offset(2, 4, 2);
        IChemicalHandler gas = lvl.getCapability(Capabilities.CHEMICAL.block(), in, Direction.UP);
        IFluidHandler fluid = lvl.getCapability(Capabilities.FLUID.block(), in, Direction.UP);
        // insertChemical returns what it did not take, so getting all 100 back means the normal
        // structure refuses hydrogen gas; liquid hydrogen is refused too.
        assertEquals(100, gas.insertChemical(new ChemicalStack(MekanismChemicals.HYDROGEN, 100), Action.EXECUTE).getAmount());
        assertEquals(0, fluid.fill(new FluidStack(MekanismFluids.HYDROGEN.get(), 100), EX));
        // The helium gas leaves only 100 units of room.
        gas.insertChemical(new ChemicalStack(helium, FUEL_CAPACITY - 100), Action.EXECUTE);
        fluid.fill(new FluidStack(liquidHelium, 500), EX);
        tick(1);
        // One tick moves just the 100 that fit: the gas tank is full and 400 of the 500 liquid
        // helium remain.
        assertEquals(FUEL_CAPACITY, d.fuelTank.getStored());
        assertEquals(400, d.fluidFuelTank.getFluidAmount());

        shell(dev, 5, NebulaBlocks.DEV_NEBULA_CASING.get());
        put(devIn, NebulaBlocks.DEV_NEBULA_PORT.get());
        tick(1);
        NebulaMultiblockData x = data(dev);
        fluid = lvl.getCapability(Capabilities.FLUID.block(), devIn, Direction.UP);
        // The developer structure refuses liquid helium and helium gas but takes liquid hydrogen.
        assertEquals(0, fluid.fill(new FluidStack(liquidHelium, 100), EX));
        assertEquals(100, lvl.getCapability(Capabilities.CHEMICAL.block(), devIn, Direction.UP)
                .insertChemical(new ChemicalStack(helium, 100), Action.EXECUTE).getAmount());
        assertEquals(300, fluid.fill(new FluidStack(MekanismFluids.HYDROGEN.get(), 300), EX));
        tick(1);
        assertTrue(x.fuelTank.getStack().is(MekanismChemicals.HYDROGEN));
        // 300 moved in as hydrogen gas and one tick burned 1, giving one mB's developer energy and
        // developer waste.
        assertEquals(299, x.fuelTank.getStored());
        assertEquals(DEV_ENERGY_PER_MB, x.energyContainer.getEnergy());
        assertTrue(x.wasteTank.getStack().is(NebulaChemicals.DEVELOPER_NEBULA_GAS));
    }

    @Test
    @DisplayName("rate, instability and shutdown survive unforming through the cache")
    void cache() {
        NebulaMultiblockData d = formed();
        // Values that must survive the structure unforming.
        d.setRateLimit(7.5);
        d.instability = 0.3;
        d.wasteShutdown = true;
        // Removing a wall centre unforms it; putting it back re-forms it with a new data object.
        put(O.offset(2, 2, 0), Blocks.AIR);
        tick(1);
        assertFalse(data(O).isFormed());
        put(O.offset(2, 2, 0), casing);
        tick(1);
        NebulaMultiblockData r = data(O);
        assertTrue(r.isFormed());
        assertNotSame(d, r);
        assertEquals(7.5, r.rateLimit);
        // The restored instability is one tick's decay lower: 0.3 − 1/1200.
        assertEquals(0.3 - 1 / 1200D, r.instability, 1e-12);
        assertTrue(r.wasteShutdown);
        // A cache loaded from an empty tag applies a rate of 1.0.
        NebulaCache old = new NebulaCache();
        old.load(lvl.registryAccess(), new CompoundTag());
        old.apply(lvl.registryAccess(), r);
        assertEquals(1.0, r.rateLimit);
    }
}
