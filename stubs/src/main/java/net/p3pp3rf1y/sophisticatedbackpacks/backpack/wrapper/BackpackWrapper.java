// Stand-in for SB's BackpackWrapper: a backpack stack's contents id, inventory, colours and tank/battery storage.
package net.p3pp3rf1y.sophisticatedbackpacks.backpack.wrapper;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.energy.IEnergyStorage;
import net.neoforged.neoforge.fluids.capability.IFluidHandlerItem;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.items.ItemStackHandler;
import net.p3pp3rf1y.sophisticatedbackpacks.backpack.BackpackItem;

public final class BackpackWrapper {
    private static final DataComponentType<UUID> CONTENTS_UUID = DataComponentType.<UUID>builder().build();
    private static final DataComponentType<Integer> MAIN_COLOR = DataComponentType.<Integer>builder().build();
    private static final DataComponentType<Integer> ACCENT_COLOR = DataComponentType.<Integer>builder().build();
    // Stand in for SB's saved backpack storage, by contents id; tanks and batteries stand in for its upgrades.
    private static final Map<UUID, IItemHandler> INVENTORIES = new HashMap<>();
    private static final Map<UUID, IFluidHandlerItem> TANKS = new HashMap<>();
    private static final Map<UUID, IEnergyStorage> BATTERIES = new HashMap<>();

    private final ItemStack stack;

    private BackpackWrapper(ItemStack stack) {
        this.stack = stack;
    }

    public static BackpackWrapper fromStack(ItemStack stack) {
        return new BackpackWrapper(stack);
    }

    public Optional<UUID> getContentsUuid() {
        return Optional.ofNullable(stack.get(CONTENTS_UUID));
    }

    // A backpack gets its contents id when its contents are first used.
    private UUID contentsUuid() {
        UUID id = stack.get(CONTENTS_UUID);
        if (id == null) {
            id = UUID.randomUUID();
            stack.set(CONTENTS_UUID, id);
        }
        return id;
    }

    public IItemHandler getInventoryForInputOutput() {
        return INVENTORIES.computeIfAbsent(contentsUuid(),
                id -> new ItemStackHandler(((BackpackItem) stack.getItem()).getNumberOfSlots()));
    }

    public Optional<IFluidHandlerItem> getItemFluidHandler() {
        return getContentsUuid().map(TANKS::get);
    }

    public void setItemFluidHandler(IFluidHandlerItem tank) {
        TANKS.put(contentsUuid(), tank);
    }

    public Optional<IEnergyStorage> getEnergyStorage() {
        return getContentsUuid().map(BATTERIES::get);
    }

    public void setEnergyStorage(IEnergyStorage battery) {
        BATTERIES.put(contentsUuid(), battery);
    }

    public int getMainColor() {
        return stack.getOrDefault(MAIN_COLOR, -3382982);
    }

    public int getAccentColor() {
        return stack.getOrDefault(ACCENT_COLOR, -10342886);
    }

    public void setColors(int mainColor, int accentColor) {
        stack.set(MAIN_COLOR, mainColor);
        stack.set(ACCENT_COLOR, accentColor);
    }
}
