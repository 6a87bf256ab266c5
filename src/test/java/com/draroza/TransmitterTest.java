/*
 * Checks the capacities of the add-on's cables, tubes, pipes, thermodynamic conductors and
 * induction blocks on a dedicated-server game, along with how CableCapacities derives them from
 * config. Each test loads a game, optionally with the Sun mod, and resets three static fields of
 * CableCapacities by reflection, since that class keeps the cable base and its handle on Sun
 * between calls. after() puts Sun's cable capacity config back and resets them again. Blocks are
 * placed in a row along x at y 64, z 0, so adjacent x values are neighbours, and the tube and pipe
 * tests turn on pulling with the configurator before ticking.
 */
package com.draroza;

import static com.draroza.NebulaConfig.*;
import static com.draroza.registry.NebulaBlocks.*;
import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import com.draroza.cable.*;
import com.draroza.induction.BoostedInductionCell;
import com.draroza.nebula.NebulaChemicals;
import com.hamburger0abcde.mekanismsun.common.config.MSConfig;
import mekanism.api.Action;
import mekanism.api.AutomationType;
import mekanism.api.chemical.ChemicalStack;
import mekanism.api.chemical.IChemicalTank;
import mekanism.api.energy.IEnergyContainer;
import mekanism.common.capabilities.Capabilities;
import mekanism.common.capabilities.heat.VariableHeatCapacitor;
import mekanism.common.registration.impl.BlockRegistryObject;
import mekanism.common.tile.multiblock.TileEntityInductionProvider;
import mekanism.common.tile.transmitter.*;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.material.Fluids;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.fluids.FluidStack;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.DisplayName;
import org.junit.jupiter.api.Test;
import standin.Game;
import standin.StandInLoader;

class TransmitterTest {
    Game g;
    ServerLevel w;

    /**
     * Mods named here are loaded besides the base game; the static reset follows loading so a base
     * cached by an earlier game is not reused.
     */
    void load(String... mods) throws ReflectiveOperationException {
        g = StandInLoader.load(Dist.DEDICATED_SERVER, mods);
        w = g.overworld();
        restart();
    }

    @AfterEach
    void after() throws ReflectiveOperationException {
        // MSConfig outlives each game, so the value the tests change is put back here.
        MSConfig.TIER.supernovaUniversalCableCapacity.set(65_536_000L);
        restart();
    }

    // CableCapacities keeps the cable base (5 s) and Sun's handle statically: start from a fresh game's state.
    static void restart() throws ReflectiveOperationException {
        set("cachedSupernova", -1L);
        set("sunGetter", null);
        set("sunLookupFailed", false);
    }

    /**
     * Writes a private static field of CableCapacities; v must fit the field's type or set throws.
     */
    static void set(String name, Object v) throws ReflectiveOperationException {
        Field f = CableCapacities.class.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, v);
    }

    @SuppressWarnings("unchecked")
    <T extends BlockEntity> T place(int x, BlockRegistryObject<?, ?> block) {
        BlockPos pos = new BlockPos(x, 64, 0);
        w.setBlockAndUpdate(pos, ((Block) block.get()).defaultBlockState());
        return (T) w.getBlockEntity(pos);
    }

    List<String> tip(BlockRegistryObject<?, ?> block) {
        List<Component> lines = new ArrayList<>();
        block.asItem().appendHoverText(new ItemStack(block.asItem()), Item.TooltipContext.EMPTY, lines, TooltipFlag.NORMAL);
        // Translatable lines with arguments become key=first argument, which must be a Component;
        // other lines are their plain text.
        return lines.stream().map(c -> c.getContents() instanceof TranslatableContents t && t.getArgs().length > 0
                ? t.getKey() + "=" + ((Component) t.getArgs()[0]).getString() : c.getString()).toList();
    }

    // Sneak-uses the side with the configurator twice: NORMAL -> PUSH -> PULL.
    void pull(int x, Direction side) {
        for (int i = 0; i < 2; i++) {
            // The given side of the block at x is the one facing the neighbour it should pull
            // from.
            w.getCapability(Capabilities.CONFIGURABLE, new BlockPos(x, 64, 0), side).onSneakRightClick(g.player());
        }
    }

    ChemicalStack gas(long amount) {
        return new ChemicalStack(NebulaChemicals.NEBULA_GAS.get(), amount);
    }

    static IChemicalTank tank(BlockEntity be) {
        return ((TileEntityPressurizedTube) be).getTransmitter().chemicalTank;
    }

    void tick() {
        w.tick(() -> true);
    }

    @Test
    @DisplayName("J7 transmitter capacities")
    void capacities() throws ReflectiveOperationException {
        // With Sun loaded and its supernova cable capacity at 3000, each cable value below is
        // derived from that 3000.
        load("mekanismsun");
        MSConfig.TIER.supernovaUniversalCableCapacity.set(3_000L);
        TileEntityUniversalCable nc = place(0, NEBULA_CABLE), cc = place(1, CREATIVE_CABLE);
        TileEntityPressurizedTube nt = place(2, NEBULA_TUBE), ct = place(3, CREATIVE_TUBE);
        TileEntityMechanicalPipe np = place(4, NEBULA_PIPE), cp = place(5, CREATIVE_PIPE);
        TileEntityThermodynamicConductor nd = place(6, NEBULA_CONDUCTOR), cd = place(7, CREATIVE_CONDUCTOR);
        assertInstanceOf(TileEntityNebulaCable.class, nc);
        assertInstanceOf(TileEntityCreativeCable.class, cc);
        assertInstanceOf(TileEntityNebulaTube.class, nt);
        assertInstanceOf(TileEntityCreativeTube.class, ct);
        assertInstanceOf(TileEntityNebulaPipe.class, np);
        assertInstanceOf(TileEntityCreativePipe.class, cp);
        assertInstanceOf(TileEntityNebulaConductor.class, nd);
        assertInstanceOf(TileEntityCreativeConductor.class, cd);
        // The nebula cable is ten times Sun's 3000 and the creative cable ten billion times it.
        assertEquals(30_000L, nc.getTransmitter().getCapacity());
        assertEquals(30_000_000_000_000L, cc.getTransmitter().getCapacity());
        // Creative tube and pipe hold 100 times the nebula ones; conduction is 2.0 for nebula and
        // 1.0 for creative.
        assertEquals(163_840_000L, nt.getTransmitter().getCapacity());
        assertEquals(16_384_000_000L, ct.getTransmitter().getCapacity());
        assertEquals(10_240_000L, np.getTransmitter().getCapacity());
        assertEquals(1_024_000_000L, cp.getTransmitter().getCapacity());
        assertEquals(2.0, nd.getTransmitter().buffer.getInverseConduction());
        assertEquals(1.0, cd.getTransmitter().buffer.getInverseConduction());
        // The pipe's tooltip gives its capacity both as per-tick throughput and as pump rate.
        assertEquals(List.of("tooltip.mekanism.capacity_mb_per_tick=10240000", "tooltip.mekanism.pump_rate_mb=10240000"),
                tip(NEBULA_PIPE).subList(0, 2));
        assertEquals("tooltip.mekanism.pump_rate_mb=1024000000", tip(CREATIVE_PIPE).get(1));
        // Conductor tooltips report conduction, insulation and heat capacity; the creative one has
        // 100 times the insulation.
        assertEquals(List.of("tooltip.mekanism.conduction=2.0", "tooltip.mekanism.insulation=4000000.0",
                "tooltip.mekanism.heat_capacity=1.0"), tip(NEBULA_CONDUCTOR).subList(0, 3));
        assertEquals(List.of("tooltip.mekanism.conduction=1.0", "tooltip.mekanism.insulation=4.0E8"),
                tip(CREATIVE_CONDUCTOR).subList(0, 2));
    }

    @Test
    @DisplayName("cable base follows Mekanism: Sun only when loaded and followed")
    void cableBase() throws ReflectiveOperationException {
        load();
        MSConfig.TIER.supernovaUniversalCableCapacity.set(5_000L);
        // Without Sun loaded, its config has no effect and the base is 655_360_000.
        assertEquals(655_360_000L, CableCapacities.nebulaCable());
        load("mekanismsun");
        // With Sun loaded, the base is ten times its 5000.
        assertEquals(50_000L, CableCapacities.nebulaCable());
        FOLLOW_MEKANISM_SUN.set(false);
        SUPERNOVA_CABLE_CAPACITY.set(7L);
        restart();
        // Not following Sun switches to this add-on's own value, 7 × 10; restart() clears the
        // cached base so the change is seen.
        assertEquals(70L, CableCapacities.nebulaCable());
        FOLLOW_MEKANISM_SUN.set(true);
        MSConfig.TIER.supernovaUniversalCableCapacity.set(0L);
        restart();
        // A Sun value of 0 is not used and the own value of 70 stays.
        assertEquals(70L, CableCapacities.nebulaCable());
        // Sun's getter throws while its config is unloaded; a later refresh reads it once loaded.
        MSConfig.SPEC.acceptConfig(null);
        set("cachedSupernova", -1L);
        // With Sun's config unloaded its getter throws, and the base still falls back to 70.
        assertEquals(70L, CableCapacities.nebulaCable());
        new ModConfig(ModConfig.Type.COMMON, MSConfig.SPEC, "mekanismsun-tier.toml");
        set("cachedSupernova", -1L);
        // Only the cached base was cleared, so the held getter is used again once Sun's config is
        // registered; 655_360_000 is ten times 65_536_000.
        assertEquals(655_360_000L, CableCapacities.nebulaCable());
    }

    @Test
    @DisplayName("capacities saturate at Long.MAX_VALUE, pipes cap at int, conduction has a floor")
    void limits() throws ReflectiveOperationException {
        load();
        CREATIVE_CABLE_MULTIPLIER.set(1_000_000_000_000L);
        // A multiplier of 10^12 overflows the product, which saturates at Long.MAX_VALUE.
        assertEquals(Long.MAX_VALUE, CableCapacities.creativeCable());
        NEBULA_PIPE_MULTIPLIER.set(1_000_000_000_000L);
        // Pipe capacities cap at Integer.MAX_VALUE, the creative pipe included.
        assertEquals(Integer.MAX_VALUE, CableCapacities.nebulaPipe());
        assertEquals(Integer.MAX_VALUE, CableCapacities.creativePipe());
        SUPERNOVA_TUBE_CAPACITY.set(Long.MAX_VALUE / 2);
        // Half of Long.MAX_VALUE times the creative factor saturates as well.
        assertEquals(Long.MAX_VALUE, CableCapacities.creativeTube());
        MIN_INVERSE_CONDUCTION.set(1.5);
        // The floor raises creative conduction from 1.0 to 1.5 and leaves nebula's 2.0 alone.
        assertEquals(2.0, CableCapacities.nebulaConduction());
        assertEquals(1.5, CableCapacities.creativeConduction());
    }

    @Test
    @DisplayName("J8 tube and pipe pull")
    void pullRate() throws ReflectiveOperationException {
        load();
        // With pull not tied to capacity the pull settings apply: tube setting 3 moves 30 per tick
        // here and pipe setting 2 moves 2000.
        PULL_EQUALS_CAPACITY.set(false);
        SUPERNOVA_TUBE_PULL.set(3L);
        SUPERNOVA_PIPE_PULL.set(2L);
        IChemicalTank src = tank(place(0, CREATIVE_TUBE)), dst = tank(place(1, NEBULA_TUBE));
        src.setStack(gas(10_000));
        // The nebula tube at x = 1 pulls from the creative tube on its west.
        pull(1, Direction.WEST);
        tick();
        assertEquals(30, dst.getStored());
        assertEquals(9_970, src.getStored());
        // With 10 of room left only 10 are pulled, and once full the tube pulls nothing.
        dst.setStack(gas(dst.getCapacity() - 10));
        tick();
        assertEquals(9_960, src.getStored());
        tick();
        assertEquals(9_960, src.getStored());
        assertEquals(dst.getCapacity(), dst.getStored());

        // x = 2 stays empty, so the pipes at 3 and 4 are not next to the tubes.
        TileEntityMechanicalPipe from = place(3, NEBULA_PIPE), to = place(4, CREATIVE_PIPE);
        from.getTransmitter().buffer.setStack(new FluidStack(Fluids.WATER, 10_000));
        pull(4, Direction.WEST);
        tick();
        assertEquals(2_000, to.getTransmitter().buffer.getFluidAmount());
        // Only 5 more fit, so over two ticks the source loses 5 and the target ends full.
        to.getTransmitter().buffer.setStack(new FluidStack(Fluids.WATER, 1_024_000_000 - 5));
        tick();
        tick();
        assertEquals(7_995, from.getTransmitter().buffer.getFluidAmount());
        assertEquals(1_024_000_000, to.getTransmitter().buffer.getFluidAmount());
    }

    @Test
    @DisplayName("a tube pulls nothing that its tank cannot hold")
    void pullFits() throws ReflectiveOperationException {
        load();
        PULL_EQUALS_CAPACITY.set(false);
        SUPERNOVA_TUBE_PULL.set(3L);
        IChemicalTank west = tank(place(0, CREATIVE_TUBE)), mid = tank(place(1, NEBULA_TUBE)), east = tank(place(2, CREATIVE_TUBE));
        west.setStack(gas(1_000));
        east.setStack(gas(1_000));
        // The middle tube pulls from both sides with 40 of room: the first 30 fit, and the second
        // 30 is skipped whole rather than cut to 10.
        mid.setStack(gas(mid.getCapacity() - 40));
        pull(1, Direction.WEST);
        pull(1, Direction.EAST);
        tick();
        assertEquals(mid.getCapacity() - 10, mid.getStored());
        assertEquals(1_970, west.getStored() + east.getStored());
        // Holding a different gas, the tube pulls no nebula gas at all.
        mid.setStack(new ChemicalStack(NebulaChemicals.REFINED_OBLIVION_GAS.get(), 5));
        tick();
        assertEquals(5, mid.getStored());
        assertEquals(1_970, west.getStored() + east.getStored());
    }

    @Test
    @DisplayName("J9 conductors")
    void conductors() throws ReflectiveOperationException {
        load();
        SUPERNOVA_CONDUCTOR_CONDUCTION.set(12.0);
        NEBULA_CONDUCTION_DIVISOR.set(4.0);
        NEBULA_INSULATION_MULTIPLIER.set(3.0);
        CONDUCTOR_HEAT_CAPACITY.set(5.0);
        VariableHeatCapacitor n = ((TileEntityThermodynamicConductor) place(0, NEBULA_CONDUCTOR)).getTransmitter().buffer;
        VariableHeatCapacitor c = ((TileEntityThermodynamicConductor) place(1, CREATIVE_CONDUCTOR)).getTransmitter().buffer;
        // Nebula inverse conduction is 12 / 4 = 3 and creative 1.5; insulation is 1_200_000 for
        // nebula and 100 times that for creative; both take the configured heat capacity of 5.
        assertEquals(3.0, n.getInverseConduction());
        assertEquals(1.5, c.getInverseConduction());
        assertEquals(1_200_000.0, n.getInverseInsulation());
        assertEquals(120_000_000.0, c.getInverseInsulation());
        assertEquals(5.0, n.getHeatCapacity());
        assertEquals(5.0, c.getHeatCapacity());
        // A new conductor starts at a temperature of 300.
        assertEquals(300.0, n.getTemperature(), 1e-9);
        // The divisor is read live: changing it to 2 gives 12 / 2 = 6 on the existing buffer.
        NEBULA_CONDUCTION_DIVISOR.set(2.0);
        assertEquals(6.0, n.getInverseConduction());
    }

    @Test
    @DisplayName("J10 induction")
    void induction() throws ReflectiveOperationException {
        load();
        IEnergyContainer nc = ((BoostedInductionCell) place(0, NEBULA_INDUCTION_CELL)).getEnergyContainer();
        IEnergyContainer cc = ((BoostedInductionCell) place(1, CREATIVE_INDUCTION_CELL)).getEnergyContainer();
        // The nebula cell holds 6.4 × 10^14 and the creative cell 100 times that.
        assertEquals(640_000_000_000_000L, nc.getMaxEnergy());
        assertEquals(64_000_000_000_000_000L, cc.getMaxEnergy());
        // External and manual access may insert but not extract, while internal access cannot
        // insert but can extract.
        assertEquals(100, nc.insert(100, Action.EXECUTE, AutomationType.EXTERNAL));
        assertEquals(100, nc.insert(100, Action.EXECUTE, AutomationType.MANUAL));
        assertEquals(0, nc.insert(100, Action.EXECUTE, AutomationType.INTERNAL));
        assertEquals(0, nc.extract(100, Action.EXECUTE, AutomationType.EXTERNAL));
        assertEquals(0, nc.extract(100, Action.EXECUTE, AutomationType.MANUAL));
        assertEquals(100, nc.extract(100, Action.EXECUTE, AutomationType.INTERNAL));
        // Provider output, with the creative provider at 100 times the nebula one.
        assertEquals(20_971_520_000L, ((TileEntityInductionProvider) place(2, NEBULA_INDUCTION_PROVIDER)).getOutput());
        assertEquals(2_097_152_000_000L, ((TileEntityInductionProvider) place(3, CREATIVE_INDUCTION_PROVIDER)).getOutput());
    }
}
