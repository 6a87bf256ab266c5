/*
 * Registers the mod's two creative mode tabs, a main one and a developer one, through a NeoForge
 * DeferredRegister. Each builder lambda runs only when the register fires, and its displayItems
 * callback runs later still, when the game builds the tab contents, so the get() and asItem()
 * calls inside read items that NebulaBlocks, NebulaItems and ModItems have already registered.
 * Entries appear in the order they are accepted. Sections for optional mods are guarded by ModList
 * checks, and some items are added twice, once plain and once with data components preset.
 */
package com.draroza.registry;

import com.draroza.arsenal.item.OblivionGatewayGunItem;
import com.draroza.arsenal.item.OblivionLauncherItem;
import com.draroza.arsenal.registry.ModComponents;
import com.draroza.arsenal.registry.ModItems;
import com.draroza.backpack.BackpackCompat;
import com.draroza.create.CreateCompat;
import com.draroza.magic.MagicCompat;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Holds only the register and the two tab suppliers; each Supplier returns its registered tab once
 * the register has run.
 */
public final class NebulaCreativeTabs {

    /**
     * Uses the same namespace as the block and item registers, so the tab ids become
     * draroza:main and draroza:developer.
     */
    public static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "draroza");

    /**
     * The icon is also a supplier, so NEBULA_INGOT is looked up when the tab first needs its icon,
     * not while the builder runs.
     */
    public static final Supplier<CreativeModeTab> MAIN = TABS.register("main", () -> CreativeModeTab.builder()
            .title(Component.translatable("itemGroup.draroza"))
            .icon(() -> new ItemStack(NebulaItems.NEBULA_INGOT.get()))
            .displayItems((params, out) -> {
                // The order of accept calls is the order shown in the tab: ores, then the raw,
                // crushed and ingot items, then cables, tubes, pipes and conductors.
                out.accept(NebulaBlocks.NEBULA_ORE.asItem());
                out.accept(NebulaBlocks.DEEPSLATE_NEBULA_ORE.asItem());
                out.accept(NebulaItems.RAW_NEBULA.get());
                out.accept(NebulaItems.CRUSHED_RAW_NEBULA.get());
                out.accept(NebulaItems.NEBULA_INGOT.get());
                out.accept(NebulaBlocks.NEBULA_CABLE.asItem());
                out.accept(NebulaBlocks.CREATIVE_CABLE.asItem());
                out.accept(NebulaBlocks.NEBULA_TUBE.asItem());
                out.accept(NebulaBlocks.CREATIVE_TUBE.asItem());
                out.accept(NebulaBlocks.NEBULA_PIPE.asItem());
                out.accept(NebulaBlocks.CREATIVE_PIPE.asItem());
                out.accept(NebulaBlocks.NEBULA_CONDUCTOR.asItem());
                out.accept(NebulaBlocks.CREATIVE_CONDUCTOR.asItem());
                // Cell, casing and port, then the creative cell and both providers, appear in
                // exactly this sequence; moving a line here moves that entry in the tab.
                out.accept(NebulaBlocks.NEBULA_INDUCTION_CELL.asItem());
                out.accept(NebulaBlocks.NEBULA_CASING.asItem());
                out.accept(NebulaBlocks.NEBULA_PORT.asItem());
                out.accept(NebulaBlocks.CREATIVE_INDUCTION_CELL.asItem());
                out.accept(NebulaBlocks.NEBULA_INDUCTION_PROVIDER.asItem());
                out.accept(NebulaBlocks.CREATIVE_INDUCTION_PROVIDER.asItem());
                // From here on entries come from ModItems and are reached with get(), while the
                // NebulaBlocks entries above go through asItem().
                out.accept(ModItems.OBLIVION_ORE.get());
                out.accept(ModItems.DEEPSLATE_OBLIVION_ORE.get());
                out.accept(ModItems.RAW_OBLIVION.get());
                out.accept(ModItems.OBLIVION_INGOT.get());
                out.accept(ModItems.CRAFTABLE_OBLIVION_BLOCK.get());
                out.accept(ModItems.CRAFTABLE_NEBULA_BLOCK.get());
                // CreateCompat is only called when a mod with id create is loaded, and it gets
                // out::accept as its sink, so its entries land at this point, between the
                // craftable blocks and the tools.
                if (ModList.get().isLoaded("create")) CreateCompat.addToMainTab(out::accept);
                out.accept(ModItems.CRAFTABLE_NEBULA_PICKAXE.get());
                out.accept(ModItems.CRAFTABLE_NEBULA_AXE.get());
                out.accept(ModItems.CRAFTABLE_NEBULA_SHOVEL.get());
                out.accept(ModItems.CRAFTABLE_NEBULA_HOE.get());
                out.accept(ModItems.CRAFTABLE_NEBULA_SWORD.get());
                out.accept(ModItems.CRAFTABLE_NEBULA_HELMET.get());
                out.accept(ModItems.CRAFTABLE_NEBULA_CHESTPLATE.get());
                out.accept(ModItems.CRAFTABLE_NEBULA_LEGGINGS.get());
                out.accept(ModItems.CRAFTABLE_NEBULA_BOOTS.get());
                out.accept(ModItems.CRAFTABLE_OBLIVION_UPGRADE_TEMPLATE.get());
                out.accept(ModItems.OBLIVION_ARMOR_TRIM_TEMPLATE.get());
                out.accept(ModItems.OBLIVION_MUSIC_DISC.get());
                out.accept(ModItems.UNIVERSE_MUSIC_DISC.get());
                out.accept(ModItems.CRAFTABLE_OBLIVION_PICKAXE.get());
                out.accept(ModItems.CRAFTABLE_OBLIVION_AXE.get());
                out.accept(ModItems.CRAFTABLE_OBLIVION_SHOVEL.get());
                out.accept(ModItems.CRAFTABLE_OBLIVION_HOE.get());
                out.accept(ModItems.CRAFTABLE_OBLIVION_SWORD.get());
                out.accept(ModItems.CRAFTABLE_OBLIVION_HELMET.get());
                out.accept(ModItems.CRAFTABLE_OBLIVION_CHESTPLATE.get());
                out.accept(ModItems.CRAFTABLE_OBLIVION_LEGGINGS.get());
                out.accept(ModItems.CRAFTABLE_OBLIVION_BOOTS.get());
                out.accept(ModItems.CRAFTABLE_OBLIVION_SHIELD.get());
                out.accept(ModItems.CRAFTABLE_OBLIVION_ELYTRA.get());
                out.accept(ModItems.CRAFTABLE_OBLIVION_LAUNCHER.get());
                // This second launcher stack has its ENERGY component set to
                // OblivionLauncherItem.capacity(); tab stacks are told apart by item and
                // components, so it shows as its own entry next to the plain launcher above.
                ItemStack craftingLauncher = new ItemStack(ModItems.CRAFTABLE_OBLIVION_LAUNCHER.get());
                craftingLauncher.set(ModComponents.ENERGY.get(), OblivionLauncherItem.capacity());
                out.accept(craftingLauncher);
                out.accept(ModItems.OBLIVION_GATEWAY_GUN.get());
                // The gateway gun gets the same treatment with two components, energy and oblivion
                // gas, each set from its own capacity method.
                ItemStack gun = new ItemStack(ModItems.OBLIVION_GATEWAY_GUN.get());
                gun.set(ModComponents.ENERGY.get(), OblivionGatewayGunItem.energyCapacity());
                gun.set(ModComponents.OBLIVION_GAS.get(), OblivionGatewayGunItem.gasCapacity());
                out.accept(gun);
                // Backpack and magic entries come last, each only when its mod id is loaded, and
                // each compat class adds through the same out::accept sink.
                if (ModList.get().isLoaded("sophisticatedbackpacks")) BackpackCompat.addToTab(out::accept);
                if (ModList.get().isLoaded("irons_spellbooks")) MagicCompat.addToTab(out::accept);
            }).build());

    /**
     * Lists the ModItems entries without the CRAFTABLE_ prefix used in the main tab, plus the
     * developer casing and port; its icon is the oblivion ingot, which also appears in the main
     * tab.
     */
    public static final Supplier<CreativeModeTab> DEVELOPER = TABS.register("developer", () -> CreativeModeTab.builder()
            .title(Component.translatable("itemGroup.draroza.developer"))
            .icon(() -> new ItemStack(ModItems.OBLIVION_INGOT.get()))
            .displayItems((params, out) -> {
                out.accept(ModItems.NEBULA_PICKAXE.get());
                out.accept(ModItems.NEBULA_AXE.get());
                out.accept(ModItems.NEBULA_SHOVEL.get());
                out.accept(ModItems.NEBULA_HOE.get());
                out.accept(ModItems.NEBULA_SWORD.get());
                out.accept(ModItems.NEBULA_HELMET.get());
                out.accept(ModItems.NEBULA_CHESTPLATE.get());
                out.accept(ModItems.NEBULA_LEGGINGS.get());
                out.accept(ModItems.NEBULA_BOOTS.get());
                out.accept(ModItems.OBLIVION_PICKAXE.get());
                out.accept(ModItems.OBLIVION_AXE.get());
                out.accept(ModItems.OBLIVION_SHOVEL.get());
                out.accept(ModItems.OBLIVION_HOE.get());
                out.accept(ModItems.OBLIVION_SWORD.get());
                out.accept(ModItems.OBLIVION_HELMET.get());
                out.accept(ModItems.OBLIVION_CHESTPLATE.get());
                out.accept(ModItems.OBLIVION_LEGGINGS.get());
                out.accept(ModItems.OBLIVION_BOOTS.get());
                out.accept(ModItems.OBLIVION_SHIELD.get());
                out.accept(ModItems.OBLIVION_ELYTRA.get());
                out.accept(ModItems.OBLIVION_LAUNCHER.get());
                out.accept(ModItems.OBLIVION_UPGRADE_TEMPLATE.get());
                out.accept(ModItems.DEVELOPER_OBLIVION_ARMOR_TRIM_TEMPLATE.get());
                out.accept(ModItems.NEBULA_BLOCK.get());
                out.accept(ModItems.OBLIVION_BLOCK.get());
                // Create entries for this tab come from a separate addToDevTab method, behind the
                // same ModList check as in the main tab.
                if (ModList.get().isLoaded("create")) CreateCompat.addToDevTab(out::accept);
                out.accept(NebulaBlocks.DEV_NEBULA_CASING.asItem());
                out.accept(NebulaBlocks.DEV_NEBULA_PORT.asItem());
                // Same preset-energy pattern as the main tab's launcher, applied to the developer
                // launcher added earlier in this list.
                ItemStack devLauncher = new ItemStack(ModItems.OBLIVION_LAUNCHER.get());
                devLauncher.set(ModComponents.ENERGY.get(), OblivionLauncherItem.capacity());
                out.accept(devLauncher);
            }).build());

    /**
     * Private, so the class only holds the register and tab suppliers.
     */
    private NebulaCreativeTabs() {}
}
