/*
 * Tests the Nebular Converter with Create loaded: stress impact read from config, FE generated
 * from rotation speed and pushed into a neighbour, which sides expose energy, goggle tooltip text,
 * save and load, and the buffer and overstress rules. Before each test a fresh load places a
 * craftable converter at the origin facing east and sets the buffer to 900 FE.
 */
package com.draroza;

import static com.draroza.create.CreateCompat.*;
import static net.minecraft.core.Direction.*;
import static net.neoforged.neoforge.capabilities.Capabilities.EnergyStorage.BLOCK;
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import com.draroza.arsenal.Config;
import com.draroza.arsenal.block.NebularConverterBlockEntity;
import com.draroza.arsenal.item.StackEnergyStorage;
import com.simibubi.create.api.stress.BlockStressValues;
import com.simibubi.create.content.kinetics.base.DirectionalKineticBlock;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.energy.IEnergyStorage;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.DisplayName;
import org.junit.jupiter.api.Test;
import standin.StandInLoader;

class CreateTest {
    static final BlockPos A = new BlockPos(0, 0, 0);
    ServerLevel l;
    NebularConverterBlockEntity be;

    @BeforeEach
    void load() {
        l = StandInLoader.load(Dist.CLIENT, "create").overworld();
        l.setBlockAndUpdate(A, CRAFTABLE_NEBULAR_CONVERTER_BLOCK.get().defaultBlockState().setValue(DirectionalKineticBlock.FACING, EAST));
        be = (NebularConverterBlockEntity) l.getBlockEntity(A);
        // The buffer size is set after placement and still takes effect. converterRules also
        // shrinks it mid-test and sees the change on the next tick.
        Config.CONVERTER_BUFFER.set(900);
    }

    List<String> goggles(NebularConverterBlockEntity c) {
        List<Component> tip = new ArrayList<>();
        c.addToGoggleTooltip(tip, false);
        return tip.stream().map(Component::getString).toList();
    }

    @Test
    @DisplayName("J23 Nebular Converter")
    void converter() {
        // The plain converter's default impact is 2. After the config is set to 3.0, the craftable
        // one reports 3.
        assertEquals(2, BlockStressValues.getImpact(NEBULAR_CONVERTER_BLOCK.get()));
        Config.CONVERTER_IMPACT.set(3.0);
        assertEquals(3, BlockStressValues.getImpact(CRAFTABLE_NEBULAR_CONVERTER_BLOCK.get()));
        // A neighbour that takes 100 FE per call, as another mod's machine would.
        BlockPos b = A.relative(EAST);
        // The neighbour sits east of A, on the converter's FACING side, where FE is pushed out.
        l.setBlockAndUpdate(b, NEBULAR_CONVERTER_BLOCK.get().defaultBlockState().setValue(DirectionalKineticBlock.FACING, UP));
        StackEnergyStorage sink = new StackEnergyStorage(new ItemStack(NEBULAR_CONVERTER.get()), 1000, 100);
        // The lookup returns sink only at the neighbour's position, so the converter at A keeps
        // its own storage.
        new RegisterCapabilitiesEvent().registerBlockEntity(BLOCK, NEBULAR_CONVERTER_BE.get(), (c, side) -> c.getBlockPos().equals(b) ? sink : null);
        // One tick at speed -32 makes 192 FE. The sink takes its 100-per-call limit, and 192 - 100
        // = 92 remains in the buffer, as the next assertions check.
        be.setSpeed(-32);
        l.tick(() -> true);
        assertEquals(100, sink.getEnergyStored());
        IEnergyStorage cap = l.getCapability(BLOCK, A, EAST);
        assertEquals(92, cap.getEnergyStored());
        assertEquals(List.of("    192 FE/t", "    92 / 900 FE"), goggles(be));
        // A null side returns the same storage as east, while west, up and north return none. The
        // storage refuses input, so receiveEnergy gives 0.
        assertSame(cap, l.getCapability(BLOCK, A, null));
        for (var side : List.of(WEST, UP, NORTH)) assertNull(l.getCapability(BLOCK, A, side));
        assertFalse(cap.canReceive());
        assertEquals(0, cap.receiveEnergy(50, false));
        // A new entity loaded from the saved tag must show the same rate and stored energy,
        // compared through the goggle lines.
        NebularConverterBlockEntity copy = new NebularConverterBlockEntity(A, be.getBlockState());
        copy.loadWithComponents(be.saveWithoutMetadata(l.registryAccess()), l.registryAccess());
        assertEquals(goggles(be), goggles(copy));
    }

    @Test
    @DisplayName("the converter fills only the free buffer, makes nothing overstressed, and extracts within 0..stored")
    void converterRules() {
        be.setSpeed(100);
        for (int i = 0; i < 3; i++) be.tick();
        // After three ticks at speed 100 the buffer reads 900 / 900 and the rate line shows 100
        // FE/t.
        assertEquals(List.of("    100 FE/t", "    900 / 900 FE"), goggles(be));
        // Shrinking the buffer to 500 leaves 900 stored with no free space, so the next tick
        // generates 0 FE/t.
        Config.CONVERTER_BUFFER.set(500);
        be.tick();
        assertEquals("    0 FE/t", goggles(be).get(0));
        IEnergyStorage cap = be.getEnergyStorage();
        // A negative request gives 0, a simulated 300 returns 300 without draining, and 2000 is
        // capped at the 900 stored.
        assertEquals(0, cap.extractEnergy(-5, false));
        assertEquals(300, cap.extractEnergy(300, true));
        assertEquals(900, cap.extractEnergy(2000, false));
        // With the buffer emptied by the extraction above, an overstressed tick generates nothing,
        // so the stored energy stays 0.
        be.setOverStressed(true);
        be.tick();
        assertEquals(0, cap.getEnergyStored());
    }
}
