// Stand-in for Mekanism's main mod class: puts the host's own registers (chemicals, fluids) on the mod bus.
package mekanism.common;

import mekanism.common.registries.MekanismChemicals;
import mekanism.common.registries.MekanismFluids;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

@Mod("mekanism")
public class Mekanism {
    public Mekanism(IEventBus modEventBus) {
        MekanismChemicals.CHEMICALS.register(modEventBus);
        MekanismFluids.FLUID_TYPES.register(modEventBus);
        MekanismFluids.FLUIDS.register(modEventBus);
    }
}
