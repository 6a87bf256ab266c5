/*
 * Lets a stack take in energy but never give it out. The amount lives only in the ENERGY
 * component, which getEnergyStored reads (capped at capacity) and receiveEnergy writes.
 */
package com.draroza.arsenal.item;

import com.draroza.arsenal.registry.ModComponents;

import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.energy.IEnergyStorage;

/**
 * Receive-only energy storage backed by the energy data component on a stack.
 * It reads/writes through the ItemStack itself.
 */
public class StackEnergyStorage implements IEnergyStorage {

    private final ItemStack stack;
    private final int capacity;
    private final int maxReceive;

    public StackEnergyStorage(ItemStack stack, int capacity, int maxReceive) {
        this.stack = stack;
        this.capacity = capacity;
        this.maxReceive = maxReceive;
    }

    @Override
    public int receiveEnergy(int toReceive, boolean simulate) {
        int stored = getEnergyStored();
        // The offer is first limited to maxReceive and then fitted into the free space; e.g.
        // capacity 1000, stored 900, maxReceive 200 and an offer of 500 give 100. A negative offer
        // becomes 0.
        int accepted = Mth.clamp(Math.min(toReceive, maxReceive), 0, capacity - stored);
        if (!simulate && accepted > 0) {
            stack.set(ModComponents.ENERGY.get(), stored + accepted);
        }
        return accepted;
    }

    @Override
    public int extractEnergy(int toExtract, boolean simulate) {
        return 0;
    }

    @Override
    public int getEnergyStored() {
        return Math.min(stack.getOrDefault(ModComponents.ENERGY.get(), 0), capacity);
    }

    @Override
    public int getMaxEnergyStored() {
        return capacity;
    }

    @Override
    public boolean canExtract() {
        return false;
    }

    @Override
    public boolean canReceive() {
        return true;
    }
}
