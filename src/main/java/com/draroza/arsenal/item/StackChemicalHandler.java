/*
 * Exposes a stack's Refined Oblivion Gas as a one-tank Mekanism chemical handler that keeps no
 * amount of its own. Every read goes through stored(), which caps the OBLIVION_GAS component at
 * capacity, and every write goes through store(), which clamps to 0..capacity. No method uses the
 * tank index argument.
 */
package com.draroza.arsenal.item;

import com.draroza.arsenal.registry.ModComponents;
import com.draroza.nebula.NebulaChemicals;

import mekanism.api.Action;
import mekanism.api.chemical.ChemicalStack;
import mekanism.api.chemical.IChemicalHandler;

import net.minecraft.world.item.ItemStack;

/**
 * Single-tank chemical storage for Refined Oblivion Gas, backed by the Oblivion gas data component.
 * Reads/writes through the ItemStack.
 */
public class StackChemicalHandler implements IChemicalHandler {

    private final ItemStack stack;
    private final int capacity;

    public StackChemicalHandler(ItemStack stack, int capacity) {
        this.stack = stack;
        this.capacity = capacity;
    }

    /**
     * A missing component reads as 0, and a value above capacity (e.g. 1500 with capacity 1000)
     * reads as 1000.
     */
    private int stored() {
        return Math.min(stack.getOrDefault(ModComponents.OBLIVION_GAS.get(), 0), capacity);
    }

    private void store(int amount) {
        stack.set(ModComponents.OBLIVION_GAS.get(), Math.max(0, Math.min(amount, capacity)));
    }

    private boolean accepts(ChemicalStack in) {
        return !in.isEmpty() && in.getChemical() == NebulaChemicals.REFINED_OBLIVION_GAS.get();
    }

    @Override
    public int getChemicalTanks() {
        return 1;
    }

    @Override
    public ChemicalStack getChemicalInTank(int tank) {
        int amount = stored();
        return amount <= 0 ? ChemicalStack.EMPTY : new ChemicalStack(NebulaChemicals.REFINED_OBLIVION_GAS.get(), amount);
    }

    @Override
    public void setChemicalInTank(int tank, ChemicalStack chemical) {
        // A different chemical or an empty stack empties the tank rather than being ignored.
        store(accepts(chemical) ? (int) Math.min(chemical.getAmount(), capacity) : 0);
    }

    @Override
    public long getChemicalTankCapacity(int tank) {
        return capacity;
    }

    @Override
    public boolean isValid(int tank, ChemicalStack chemical) {
        return accepts(chemical);
    }

    @Override
    public ChemicalStack insertChemical(int tank, ChemicalStack chemical, Action action) {
        if (!accepts(chemical)) return chemical;
        int current = stored();
        // Free space is computed as a long so the subtraction cannot overflow; e.g. capacity 1000,
        // current 800, offered 500 gives accepted 200 and a returned remainder of 300. Because
        // accepted never exceeds the free space, the int cast below fits.
        long accepted = Math.min(chemical.getAmount(), (long) capacity - current);
        if (accepted <= 0) return chemical;
        if (action.execute()) store(current + (int) accepted);
        long left = chemical.getAmount() - accepted;
        return left <= 0 ? ChemicalStack.EMPTY : chemical.copyWithAmount(left);
    }

    @Override
    public ChemicalStack extractChemical(int tank, long amount, Action action) {
        int current = stored();
        // The requested chemical is never checked; the result is always Refined Oblivion Gas, and
        // SIMULATE reports the same amount without touching the stack.
        long taken = Math.min(amount, current);
        if (taken <= 0) return ChemicalStack.EMPTY;
        if (action.execute()) store(current - (int) taken);
        return new ChemicalStack(NebulaChemicals.REFINED_OBLIVION_GAS.get(), taken);
    }
}
