/*
 * Runs the formed nebula generator on the server each tick. Liquid fuel moves into the gas fuel
 * tank, a fractional rate becomes whole mB, and each burned mB adds a fixed amount of energy, uses
 * water coolant and makes waste gas. Missing coolant raises an instability value that warns nearby
 * players and, on reaching 1, explodes the structure; otherwise instability decays. Waste and
 * energy then flow out through port targets that updateEjectors rebuilds from the valves, while
 * getStatus and getEnergyPerTick read the same tanks for display.
 */
package com.draroza.nebula;

import com.draroza.NebulaConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import mekanism.api.Action;
import mekanism.api.AutomationType;
import mekanism.api.chemical.Chemical;
import mekanism.api.chemical.ChemicalStack;
import mekanism.api.chemical.IChemicalHandler;
import mekanism.api.chemical.IChemicalTank;
import mekanism.api.chemical.attribute.ChemicalAttributeValidator;
import mekanism.api.energy.IEnergyContainer;
import mekanism.api.fluid.IExtendedFluidTank;
import mekanism.common.capabilities.chemical.VariableCapacityChemicalTank;
import mekanism.common.capabilities.energy.VariableCapacityEnergyContainer;
import mekanism.common.capabilities.fluid.VariableCapacityFluidTank;
import mekanism.common.lib.multiblock.IValveHandler;
import mekanism.common.lib.multiblock.MultiblockData;
import mekanism.common.registries.MekanismChemicals;
import mekanism.common.registries.MekanismFluids;
import mekanism.common.util.CableUtils;
import mekanism.common.util.ChemicalUtil;
import mekanism.common.util.WorldUtils;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.Fluids;
import net.neoforged.neoforge.fluids.FluidStack;

public class NebulaMultiblockData extends MultiblockData {

    /**
     * Energy added per burned mB for developer structures, twice the normal amount below;
     * energyPerMb chooses between them.
     */
    public static final long DEV_ENERGY_PER_MB = 2_048_000_000_000L; // 2.048 T
    public static final long NORMAL_ENERGY_PER_MB = 1_024_000_000_000L; // 1.024 T
    /**
     * Capacity of the gas fuel tank and the waste tank, and, cast to int, of the fluid fuel tank;
     * also the full-scale value for the redstone level.
     */
    public static final long FUEL_CAPACITY = 10_000L;
    /**
     * The burn clamp divides this container's free room by energyPerMb, so a full container stops
     * burning.
     */
    public static final long ENERGY_CAPACITY = 100_000_000_000_000_000L;
    public static final long COOLANT_CAPACITY = 20_000L; // mB
    public static final long BURN_RATE = 1;

    /**
     * Day time forced on the server level on every tick that burns fuel.
     */
    public static final long NIGHT = 18000L;

    /**
     * Rebuilt by updateEjectors; energy is only emitted while this list is non-empty.
     */
    private final List<EnergyOutputTarget> energyOutputTargets = new ArrayList<>();

    public IChemicalTank fuelTank;
    public IChemicalTank wasteTank;
    public IExtendedFluidTank fluidFuelTank;
    public IExtendedFluidTank coolantTank;

    /**
     * Whole mB burned in the last tick; a change forces an update packet.
     */
    public long lastBurnRate;

    /**
     * Requested mB per tick, clamped to 0..MAX_RATE by setRateLimit; 0 means stopped, and
     * fractions carry over through partialBurn.
     */
    public double rateLimit = 1;

    /**
     * Kept between 0 and 1 by updateInstability; reaching 1 triggers goCritical.
     */
    public double instability;

    /**
     * Latch set when a full waste tank forced the rate to 0; only setRateLimit with a positive
     * rate clears it.
     */
    public boolean wasteShutdown;

    /**
     * Warning band (0 to 3) already announced, so each band warns once on the way up.
     */
    private int warnLevel;

    /**
     * Fractional remainders carried between ticks so fractional waste ratios and rates are not
     * lost to flooring.
     */
    private double partialWaste;
    private double partialBurn;

    public static final double MAX_RATE = 100.0;

    private final List<CapabilityOutputTarget<IChemicalHandler>> chemicalOutputTargets = new ArrayList<>();

    public IEnergyContainer energyContainer;

    public final boolean developer;

    public NebulaMultiblockData(TileEntityNebulaCasing tile) {
        this(tile, false);
    }

    /**
     * Developer structures accept only hydrogen, as gas or fluid, and make the developer waste
     * gas; others take what NebulaFuel accepts.
     */
    public NebulaMultiblockData(TileEntityNebulaCasing tile, boolean developer) {
        super(tile);
        this.developer = developer;
        Predicate<ChemicalStack> fuelFilter = developer
                ? stack -> stack.is(MekanismChemicals.HYDROGEN)
                : NebulaFuel::isFuelStack;
        Predicate<FluidStack> fluidFilter = developer
                ? fluid -> fluid.getFluid() == MekanismFluids.HYDROGEN.get()
                : fluid -> NebulaFuel.isFuelFluid(fluid.getFluid());
        chemicalTanks.add(fuelTank = VariableCapacityChemicalTank.input(this, () -> FUEL_CAPACITY, fuelFilter, ChemicalAttributeValidator.ALWAYS_ALLOW, createSaveAndComparator()));
        // Only this structure's waste gas passes the waste tank's filter.
        chemicalTanks.add(wasteTank = VariableCapacityChemicalTank.output(this, () -> FUEL_CAPACITY, stack -> stack.is(wasteGas()), ChemicalAttributeValidator.ALWAYS_ALLOW, createSaveAndComparator()));
        // The fluid tanks take int capacities, so the long constants are cast.
        fluidTanks.add(fluidFuelTank = VariableCapacityFluidTank.input(this, () -> (int) FUEL_CAPACITY, fluidFilter, createSaveAndComparator()));
        fluidTanks.add(coolantTank = VariableCapacityFluidTank.input(this, () -> (int) COOLANT_CAPACITY, fluid -> fluid.getFluid() == Fluids.WATER, createSaveAndComparator()));
        energyContainers.add(energyContainer = VariableCapacityEnergyContainer.output(() -> ENERGY_CAPACITY, this));
    }

    public long energyPerMb() {
        return developer ? DEV_ENERGY_PER_MB : NORMAL_ENERGY_PER_MB;
    }

    private Holder<Chemical> wasteGas() {
        return developer ? NebulaChemicals.DEVELOPER_NEBULA_GAS : NebulaChemicals.NEBULA_GAS;
    }

    // Coolant needed per mB burned: 0 when coolant isn't required.
    private static long coolantPerMb() {
        return NebulaConfig.NEBULA_REQUIRE_COOLANT.get()
                ? NebulaConfig.NEBULA_COOLANT_PER_MB.get() : 0L;
    }

    // Not enough water for the rate the next tick would burn at.
    private boolean coolantShort() {
        long per = coolantPerMb();
        if (per <= 0L) return false;
        // Predicts the next burn as rateLimit capped by stored fuel, rounded up: rate 2.5 with 100
        // mB stored gives 3 mB, so at 5 coolant per mB the tank must hold 15.
        long mb = (long) Math.ceil(Math.min(rateLimit, fuelTank.getStored()));
        // At least one mB is assumed, so an empty fuel tank or tiny rate still reports a shortage
        // when water is below one mB's worth.
        return coolantTank.getFluidAmount() < Math.max(1L, mb) * per;
    }

    @Override
    public boolean tick(Level world) {
        // The client only gets the base result; all burning runs on the server.
        boolean needsPacket = super.tick(world);
        if (world.isClientSide()) {
            return needsPacket;
        }

        // Runs first so fluid fuel converted this tick can burn in the same tick.
        convertLiquidFuel();

        long prev = lastBurnRate;

        // Accumulate fractional burn from rateLimit.
        partialBurn += rateLimit;
        // Example: rate 0.4 burns 0, 0, 1 mB over three ticks as partialBurn goes 0.4, 0.8, 1.2,
        // leaving 0.2.
        long wanted = (long) Math.floor(partialBurn);
        partialBurn -= wanted;

        // Auto-stop latch: waste tank full. One-way stop.
        if (rateLimit > 0D && maxBurnByWaste() <= 0L) {
            rateLimit = 0D;
            wasteShutdown = true;
            // Clearing the carried fraction means a later restart begins from zero.
            partialBurn = 0D;
            wanted = 0L;
            markDirty();
            needsPacket = true;
        }

        // Burn is the smallest of wanted mB, stored fuel, whole mB of free energy room and waste
        // room; e.g. 3.5 T of normal room allows 3 mB.
        long burn = Math.min(wanted, fuelTank.getStored());
        burn = Math.min(burn, energyContainer.getNeeded() / energyPerMb());
        // Hold burn to what the waste tank can take.
        burn = Math.min(burn, maxBurnByWaste());
        lastBurnRate = burn;
        if (prev != burn) needsPacket = true;

        double unwatered = 0D;
        if (burn > 0) {
            // The clamp above leaves room for the full amount, since floor(needed / perMb) * perMb
            // never exceeds needed.
            energyContainer.insert(burn * energyPerMb(), Action.EXECUTE, AutomationType.INTERNAL);
            fuelTank.shrinkStack(burn, Action.EXECUTE);


            long perMb = coolantPerMb();
            if (perMb > 0L) {
                // Coolant is used as far as it lasts and unwatered is the missing share: need 30
                // with 12 stored gives 1 - 12/30 = 0.6.
                long need = burn * perMb;
                long used = Math.min(coolantTank.getFluidAmount(), need);
                if (used > 0L) {
                    // used never exceeds the int fluid amount, so the cast holds.
                    coolantTank.shrinkStack((int) used, Action.EXECUTE);
                }
                unwatered = 1D - (double) used / need;
            }

            // Waste is burned mB times the configured ratio; whole units go to the tank and the
            // rest carries, e.g. ratio 0.5 and burn 3 gives 1 now with 0.5 kept.
            partialWaste += burn * NebulaConfig.NEBULA_WASTE_PER_MB.get();
            long waste = (long) Math.floor(partialWaste);
            if (waste > 0) {
                partialWaste -= waste;
                wasteTank.insert(new ChemicalStack(wasteGas(), waste), Action.EXECUTE, AutomationType.INTERNAL);
            }

            // Burning keeps the server level at NIGHT and clears rain.
            if (world instanceof ServerLevel sl)
                sl.setDayTime(NIGHT);
            world.getLevelData().setRaining(false);
        }

        // Runs every tick, even with no burn, so instability decays while unwatered is 0.
        updateInstability(world, unwatered);
        if (instability >= 1.0D) {
            goCritical(world);
            // Returns at once after going critical, so nothing is emitted that tick and an update
            // is sent.
            return true;
        }

        if (!wasteTank.isEmpty() && !chemicalOutputTargets.isEmpty()) {
            ChemicalUtil.emit(getActiveOutputs(chemicalOutputTargets), wasteTank);
        }

        if (!energyContainer.isEmpty() && !energyOutputTargets.isEmpty()) {
            CableUtils.emit(getActiveOutputs(energyOutputTargets), energyContainer);
        }

        return needsPacket;
    }

    // Instability build-up and decay.
    private void updateInstability(Level world, double unwatered) {
        // With criticality disabled, instability and warnings reset every tick.
        if (!NebulaConfig.NEBULA_CAN_GO_CRITICAL.get()) {
            instability = 0D;
            warnLevel = 0;
            return;
        }
        // seconds is at least 1, so no division by zero; fully unwatered burning fills instability
        // in 20*seconds ticks and it decays twice as slowly, e.g. 30 gives 600 ticks up and 1200
        // down.
        double seconds = Math.max(1, NebulaConfig.NEBULA_SECONDS_TO_CRITICAL.get());
        if (unwatered > 0D) {
            instability += unwatered / (20D * seconds);
        } else {
            instability -= 1D / (40D * seconds);
        }
        instability = Math.max(0D, Math.min(1D, instability));

        // Bands start at 0.5, 0.75 and 0.9; a falling band lowers warnLevel so a later rise warns
        // again.
        int level = instability >= 0.9 ? 3 : instability >= 0.75 ? 2 : instability >= 0.5 ? 1 : 0;
        if (level > warnLevel) warnNearby(world, level == 3 ? 90 : level == 2 ? 75 : 50);
        warnLevel = level;
    }

    private void warnNearby(Level world, int percent) {
        if (!(world instanceof ServerLevel sl)) return;
        BlockPos c = getBounds().getCenter();
        Component msg = Component
                .translatable(NebulaLang.WARN_CRITICAL.getTranslationKey(), percent)
                .withStyle(ChatFormatting.RED);
        // Only players within 64 blocks of the center block's middle get the action-bar message.
        for (ServerPlayer p : sl.players())
            if (p.distanceToSqr(c.getX() + 0.5, c.getY() + 0.5, c.getZ() + 0.5) < 64 * 64)
                p.displayClientMessage(msg, true);
    }

    // Shuts the structure down and explodes at its center.
    private void goCritical(Level world) {
        BlockPos c = getBounds().getCenter();
        float power = NebulaConfig.NEBULA_CRITICAL_POWER.get().floatValue();
        Level.ExplosionInteraction mode =
                NebulaConfig.NEBULA_CRITICAL_BREAKS_BLOCKS.get()
                        ? Level.ExplosionInteraction.BLOCK
                        : Level.ExplosionInteraction.NONE;
        // State is reset before the explosion, so the next tick starts stopped and calm.
        instability = 0D;
        rateLimit = 0D;
        partialBurn = 0D;
        warnLevel = 0;
        markDirty();
        // The explosion is queued on the server executor instead of running inside this tick.
        if (world instanceof ServerLevel sl)
            sl.getServer().execute(() -> sl.explode(null, c.getX() + 0.5, c.getY() + 0.5,
                    c.getZ() + 0.5, power, mode));
    }

    // Max mB/tick the waste tank can take without overflowing.
    private long maxBurnByWaste() {
        double perMb = NebulaConfig.NEBULA_WASTE_PER_MB.get();
        // Long.MAX_VALUE leaves burn unlimited when waste doesn't block burning or none is made;
        // otherwise 100 units of room at 0.5 per mB allows 200 mB.
        if (!NebulaConfig.NEBULA_WASTE_BLOCKS_BURN.get() || perMb <= 0) return Long.MAX_VALUE;
        return (long) Math.floor(wasteTank.getNeeded() / perMb);
    }

    /**
     * Converts fluid to gas one mB per unit, limited by the gas tank's room; only what the gas
     * tank accepts is drained from the fluid tank.
     */
    private void convertLiquidFuel() {
        if (fluidFuelTank.isEmpty()) return;
        Holder<Chemical> fuelGas =
                developer ? MekanismChemicals.HYDROGEN : NebulaFuel.helium();
        // A null fuel gas stops conversion.
        if (fuelGas == null) return;
        long room = fuelTank.getNeeded();
        if (room <= 0) return;
        // Capped by the int fluid amount, so the cast holds.
        int amount = (int) Math.min(fluidFuelTank.getFluidAmount(), room);
        ChemicalStack remainder = fuelTank.insert(new ChemicalStack(fuelGas, amount),
                Action.EXECUTE, AutomationType.INTERNAL);
        long accepted = amount - remainder.getAmount();
        if (accepted > 0) {
            fluidFuelTank.shrinkStack((int) accepted, Action.EXECUTE);
        }
    }

    @Override
    protected void updateEjectors(Level world) {
        // Both lists are cleared and rebuilt from each valve's port, so ports gone since the last
        // rebuild drop out.
        energyOutputTargets.clear();
        chemicalOutputTargets.clear();
        for (IValveHandler.ValveData valve : valves) {
            TileEntityNebulaPort port = WorldUtils.getTileEntity(TileEntityNebulaPort.class, world, valve.location);
            if (port != null) {
                port.addEnergyTargetCapability(energyOutputTargets, valve.side);
                port.addChemicalTargetCapability(chemicalOutputTargets, valve.side);
            }
        }
    }

    @Override
    protected int getMultiblockRedstoneLevel() {
        // 0 when empty, otherwise 1 plus floor of 14 times the fill fraction: full gives 15 and
        // 5,000 of 10,000 gives 8.
        return (int) Math.floor(14 * fuelTank.getStored() / (double) FUEL_CAPACITY) + (fuelTank.isEmpty() ? 0 : 1);
    }

    public enum Status {
        BURNING, STOPPED, NO_FUEL, OVERHEATING, WASTE_SHUTDOWN, ENERGY_FULL
    }

    /**
     * The first matching cause wins: stop or latch, full waste tank, no fuel, energy room below
     * one mB, then coolant shortage.
     */
    public Status getStatus() {
        if (rateLimit <= 0D) return wasteShutdown ? Status.WASTE_SHUTDOWN : Status.STOPPED;
        if (maxBurnByWaste() <= 0L) return Status.WASTE_SHUTDOWN;
        if (fuelTank.isEmpty()) return Status.NO_FUEL;
        if (energyContainer.getNeeded() < energyPerMb()) return Status.ENERGY_FULL;
        if (coolantShort()) return Status.OVERHEATING;
        return Status.BURNING;
    }

    // Current energy output per tick.
    public double getEnergyPerTick() {
        // Estimates from rateLimit and stored fuel, not lastBurnRate, and still reports output
        // while overheating.
        Status status = getStatus();
        return status == Status.BURNING || status == Status.OVERHEATING
                ? Math.min(rateLimit, fuelTank.getStored()) * energyPerMb() : 0D;
    }

    public void setRateLimit(double rate) {
        // NaN is ignored; other values are clamped to 0..MAX_RATE and any positive rate clears the
        // waste latch.
        if (Double.isNaN(rate)) return;
        double clamped = Math.max(0D, Math.min(MAX_RATE, rate));
        boolean changed = false;
        if (clamped > 0D && wasteShutdown) { wasteShutdown = false; changed = true; }
        if (clamped != rateLimit) { rateLimit = clamped; changed = true; }
        if (changed) markDirty();
    }

    @Override
    public void writeUpdateTag(CompoundTag tag, HolderLookup.Provider provider) {
        // Keys must match readUpdateTag, which restores the same four values on the client.
        super.writeUpdateTag(tag, provider);
        tag.putDouble("nebRate", rateLimit);
        tag.putLong("nebBurn", lastBurnRate);
        tag.putDouble("nebInstab", instability);
        tag.putBoolean("nebShut", wasteShutdown);
    }

    @Override
    public void readUpdateTag(CompoundTag tag, HolderLookup.Provider provider) {
        super.readUpdateTag(tag, provider);
        rateLimit = tag.getDouble("nebRate");
        lastBurnRate = tag.getLong("nebBurn");
        instability = tag.getDouble("nebInstab");
        wasteShutdown = tag.getBoolean("nebShut");
    }
}
