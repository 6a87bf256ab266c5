/*
 * Turns shaft rotation into FE on the server tick, keeps it in an int buffer capped by the
 * configured size, and offers it to any energy storage on the facing side. The anonymous storage
 * exposes that same buffer to neighbours for extraction only, so energy leaves either by being
 * pulled through it or by being pushed in tick. The per-tick output and the buffer level are
 * written to NBT for saving and for client sync, where the goggle tooltip shows them. tick resends
 * them at most once per ten game ticks, and only when either value changed since the last send.
 */
package com.draroza.arsenal.block;

import com.draroza.arsenal.Config;
import com.draroza.create.CreateCompat;
import com.simibubi.create.api.stress.BlockStressValues;
import com.simibubi.create.content.kinetics.base.DirectionalKineticBlock;
import com.simibubi.create.content.kinetics.base.KineticBlockEntity;

import java.text.NumberFormat;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.energy.IEnergyStorage;

/**
 * Nebular Converter. Each tick converts the shaft's rotation (|speed| * stress impact) into FE
 * at the configured ratio, buffers it, and pushes it out its FACING side.
 */
public class NebularConverterBlockEntity extends KineticBlockEntity {
    private int energy;
    private int lastProduced;
    /**
     * Values from the last client sync; starting them at -1 makes the first check on a tenth tick
     * differ from any normal reading, so a sync goes out.
     */
    private int syncedProduced = -1, syncedEnergy = -1;

    public NebularConverterBlockEntity(BlockPos pos, BlockState state) {
        super(CreateCompat.NEBULAR_CONVERTER_BE.get(), pos, state);
    }

    private final IEnergyStorage storage = new IEnergyStorage() {
        @Override public int receiveEnergy(int maxReceive, boolean simulate) { return 0; }

        @Override
        public int extractEnergy(int maxExtract, boolean simulate) {
            // Negative requests count as zero and the result is capped by the buffer: with 500
            // stored, a request for 800 returns 500, and a simulated call leaves energy unchanged.
            int out = Math.min(Math.max(maxExtract, 0), energy);
            if (!simulate) { energy -= out; setChanged(); }
            return out;
        }

        @Override public int getEnergyStored() { return energy; }
        @Override public int getMaxEnergyStored() { return Config.CONVERTER_BUFFER.get(); }
        @Override public boolean canExtract() { return true; }
        @Override public boolean canReceive() { return false; }
    };

    public IEnergyStorage getEnergyStorage() {
        return storage;
    }

    public Direction getFront() {
        return getBlockState().getValue(DirectionalKineticBlock.FACING);
    }

    @Override
    public void tick() {
        super.tick();
        if (level == null || level.isClientSide) return;

        // Convert shaft speed into FE (rotational force transfer = |speed| * stress value).
        lastProduced = 0;
        // An overstressed network counts as stopped, and spin direction doesn't matter because
        // only the magnitude is used.
        float speed = isOverStressed() ? 0f : Math.abs(getSpeed());
        if (speed > 0) {
            double su = speed * BlockStressValues.getImpact(getBlockState().getBlock());
            // Worked example: speed 64 with a stress impact of 8 gives 512, and with FE_PER_SU at
            // 2 that is 1024 FE; a long holds it before clamping, and the cast truncates
            // fractions.
            long produced = (long) (su * Config.FE_PER_SU.get());
            int space = Config.CONVERTER_BUFFER.get() - energy;
            // Clamped to the free space: buffer 10000 with 9500 stored leaves 500, so 1024 becomes
            // 500; the outer max keeps it at zero if the configured buffer is lowered below the
            // stored energy.
            lastProduced = (int) Math.max(0, Math.min(produced, space));
            energy += lastProduced;
        }

        // Push stored FE out the FACING side.
        if (energy > 0) {
            Direction front = getFront();
            // Looks up the neighbour in front, asking for its face that points back at this block.
            IEnergyStorage target = level.getCapability(Capabilities.EnergyStorage.BLOCK,
                    worldPosition.relative(front), front.getOpposite());
            if (target != null && target.canReceive()) {
                // Offers the whole buffer at once and removes only what the target reports it
                // accepted.
                int accepted = target.receiveEnergy(energy, false);
                if (accepted > 0) { energy -= accepted; setChanged(); }
            }
        }

        // Production alone also marks the block dirty, so the new energy total is saved.
        if (lastProduced > 0) setChanged();
        // Only resync to clients when the displayed values actually change (every 10 ticks max).
        if (level.getGameTime() % 10 == 0 && (lastProduced != syncedProduced || energy != syncedEnergy)) {
            syncedProduced = lastProduced;
            syncedEnergy = energy;
            sendData();
        }
    }

    @Override
    public boolean addToGoggleTooltip(List<Component> tooltip, boolean isPlayerSneaking) {
        super.addToGoggleTooltip(tooltip, isPlayerSneaking);
        NumberFormat nf = NumberFormat.getIntegerInstance();
        tooltip.add(Component.literal("    ")
                .append(Component.literal(nf.format(lastProduced) + " FE/t").withStyle(ChatFormatting.LIGHT_PURPLE)));
        tooltip.add(Component.literal("    ")
                .append(Component.literal(nf.format(energy) + " / " + nf.format(Config.CONVERTER_BUFFER.get()) + " FE")
                        .withStyle(ChatFormatting.DARK_PURPLE)));
        // Returning true tells Create that lines were added, so the goggle overlay is shown.
        return true;
    }

    @Override
    protected void write(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
        super.write(tag, registries, clientPacket);
        tag.putInt("Energy", energy);
        tag.putInt("Produced", lastProduced);
    }

    @Override
    protected void read(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
        super.read(tag, registries, clientPacket);
        energy = tag.getInt("Energy");
        lastProduced = tag.getInt("Produced");
    }
}
