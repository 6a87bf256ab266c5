/*
 * Boots the mod: the constructor registers the main and arsenal COMMON configs, hands every
 * deferred registry to the mod event bus, forces NebulaManagers to load, adds the
 * packet-registration listener, initializes each compat module only when its optional mod is
 * loaded, and finally subscribes registerCapabilities. That handler attaches per-stack energy and
 * chemical storage to the launcher and gateway gun items and delegates the Flux Core enchantment
 * capabilities to FluxCore. Capacities and receive limits are read inside the provider lambdas, so
 * each lookup uses the config values current at that moment rather than values captured at
 * registration.
 */
package com.draroza;

import com.draroza.arsenal.Config;
import com.draroza.arsenal.item.FluxCore;
import com.draroza.arsenal.item.OblivionGatewayGunItem;
import com.draroza.arsenal.item.OblivionLauncherItem;
import com.draroza.arsenal.item.StackChemicalHandler;
import com.draroza.arsenal.item.StackEnergyStorage;
import com.draroza.arsenal.registry.ModArmorMaterials;
import com.draroza.arsenal.registry.ModBlockEntities;
import com.draroza.arsenal.registry.ModBlocks;
import com.draroza.arsenal.registry.ModComponents;
import com.draroza.arsenal.registry.ModEntities;
import com.draroza.arsenal.registry.ModFluids;
import com.draroza.arsenal.registry.ModItems;
import com.draroza.backpack.BackpackCompat;
import com.draroza.create.CreateCompat;
import com.draroza.magic.MagicCompat;
import com.draroza.magic.MagicConfig;
import com.draroza.nebula.NebulaChemicals;
import com.draroza.nebula.NebulaContainerTypes;
import com.draroza.nebula.NebulaManagers;
import com.draroza.nebula.net.NebulaRatePacket;
import com.draroza.registry.NebulaBlocks;
import com.draroza.registry.NebulaCreativeTabs;
import com.draroza.registry.NebulaFeatures;
import com.draroza.registry.NebulaItems;
import com.draroza.registry.NebulaLootModifiers;
import com.draroza.registry.NebulaTileEntityTypes;

import mekanism.api.chemical.IChemicalHandler;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.energy.IEnergyStorage;

@Mod(NebulaMod.MODID)
public class NebulaMod {
    public static final String MODID = "draroza";

    /**
     * Called by the mod loader with this mod's event bus and container; the registry calls here
     * only subscribe each DeferredRegister to the bus, and their entries are created later when
     * the bus fires the registry events.
     */
    public NebulaMod(IEventBus modEventBus, ModContainer container) {
        // Main Nebula config.
        container.registerConfig(ModConfig.Type.COMMON, NebulaConfig.SPEC);
        // Arsenal config (converter, launcher, rocket, armour, loot, backpacks, gateway gun).
        container.registerConfig(ModConfig.Type.COMMON, Config.SPEC, "draroza-arsenal.toml");

        // Content registries
        NebulaBlocks.BLOCKS.register(modEventBus);
        NebulaItems.ITEMS.register(modEventBus);
        NebulaTileEntityTypes.TILE_ENTITY_TYPES.register(modEventBus);
        NebulaFeatures.FEATURES.register(modEventBus);
        NebulaCreativeTabs.TABS.register(modEventBus);
        NebulaLootModifiers.LOOT_MODIFIERS.register(modEventBus);

        // Arsenal content
        ModComponents.COMPONENTS.register(modEventBus);
        ModArmorMaterials.ARMOR_MATERIALS.register(modEventBus);
        ModBlocks.BLOCKS.register(modEventBus);
        ModItems.ITEMS.register(modEventBus);
        ModBlockEntities.BLOCK_ENTITIES.register(modEventBus);
        ModEntities.ENTITIES.register(modEventBus);
        ModFluids.FLUID_TYPES.register(modEventBus);
        ModFluids.FLUIDS.register(modEventBus);
        // Touch the managers' static fields so NebulaManagers is loaded here, during mod construction.
        //noinspection ResultOfMethodCallIgnored
        NebulaManagers.NEBULA.getClass();
        //noinspection ResultOfMethodCallIgnored
        NebulaManagers.DEV_NEBULA.getClass();

        // Chemicals and container types.
        NebulaChemicals.CHEMICALS.register(modEventBus);
        NebulaContainerTypes.CONTAINER_TYPES.register(modEventBus);

        // Network packets.
        modEventBus.addListener(NebulaRatePacket::register);

        // Compat: only register these when the optional mod is present.
        if (ModList.get().isLoaded("sophisticatedbackpacks")) {
            BackpackCompat.init(modEventBus);
        }
        if (ModList.get().isLoaded("create")) {
            CreateCompat.init(modEventBus);
        }
        // Iron's Spellbooks compat, with its own config file.
        if (ModList.get().isLoaded("irons_spellbooks")) {
            // Registered only next to MagicCompat, so draroza-magic.toml is created only when
            // Iron's Spellbooks is loaded.
            container.registerConfig(ModConfig.Type.COMMON, MagicConfig.SPEC, "draroza-magic.toml");
            MagicCompat.init(modEventBus);
        }

        // Bound to this instance through a method reference; the bus invokes it when it posts
        // RegisterCapabilitiesEvent, after construction has finished.
        modEventBus.addListener(this::registerCapabilities);
    }

    /**
     * Both launcher items share one energy factory, while the gateway gun gets an energy store and
     * a chemical tank from two separate registrations; each storage is built around the queried
     * stack s, and the context argument c is not used.
     */
    private void registerCapabilities(RegisterCapabilitiesEvent event) {
        // Oblivion Launcher FE store (capacity from the launcher item, maxReceive from config).
        event.registerItem(Capabilities.EnergyStorage.ITEM,
                (s, c) -> new StackEnergyStorage(s, OblivionLauncherItem.capacity(), Config.LAUNCHER_MAX_RECEIVE.get()),
                ModItems.OBLIVION_LAUNCHER.get(), ModItems.CRAFTABLE_OBLIVION_LAUNCHER.get());

        // Oblivion Gateway Gun: FE store + chemical tank.
        event.registerItem(Capabilities.EnergyStorage.ITEM,
                (s, c) -> new StackEnergyStorage(s, OblivionGatewayGunItem.energyCapacity(), Config.GATEWAY_MAX_RECEIVE.get()),
                ModItems.OBLIVION_GATEWAY_GUN.get());
        // Mekanism's Capabilities class is written fully qualified because its simple name clashes
        // with the imported NeoForge Capabilities; CHEMICAL.item() is the item-side chemical
        // capability.
        event.registerItem(mekanism.common.capabilities.Capabilities.CHEMICAL.item(),
                (s, c) -> new StackChemicalHandler(s, OblivionGatewayGunItem.gasCapacity()),
                ModItems.OBLIVION_GATEWAY_GUN.get());

        // Flux Core enchantment capabilities.
        FluxCore.registerCapabilities(event);
    }
}
