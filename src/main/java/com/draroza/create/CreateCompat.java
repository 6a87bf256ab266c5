/*
 * Registers Create-dependent content: two converter blocks with identical properties, a block item
 * for each, and one block entity type valid on both blocks. init attaches the three deferred
 * registers and two listeners to the mod bus, so it must be called once during mod construction,
 * before registration events fire. Common setup gives both blocks a stress impact read from
 * Config, and capability registration exposes the block entity's energy storage. The craftable
 * variant goes to the main creative tab and the other to the dev tab.
 */
package com.draroza.create;

import com.draroza.arsenal.Config;
import com.draroza.arsenal.block.NebularConverterBlock;
import com.draroza.arsenal.block.NebularConverterBlockEntity;
import com.simibubi.create.api.stress.BlockStressValues;

import java.util.function.Consumer;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

/** Create optional content. Everything inside this class must only load when Create is present. */
public final class CreateCompat {

    public static final String CREATE_MODID = "create";

    /**
     * All three registers use the draroza namespace, so an id such as nebular_converter becomes
     * draroza:nebular_converter.
     */
    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks("draroza");
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("draroza");
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, "draroza");

    public static final DeferredBlock<NebularConverterBlock> NEBULAR_CONVERTER_BLOCK = BLOCKS.register("nebular_converter",
            () -> new NebularConverterBlock(BlockBehaviour.Properties.of().mapColor(MapColor.COLOR_PURPLE)
                    .strength(3.5F, 6.0F).requiresCorrectToolForDrops().sound(SoundType.NETHERITE_BLOCK)));

    /**
     * Same properties as NEBULAR_CONVERTER_BLOCK; the two differ only in registry id and in which
     * creative tab lists their item.
     */
    public static final DeferredBlock<NebularConverterBlock> CRAFTABLE_NEBULAR_CONVERTER_BLOCK =
            BLOCKS.register("craftable_nebular_converter",
                    () -> new NebularConverterBlock(BlockBehaviour.Properties.of().mapColor(MapColor.COLOR_PURPLE)
                            .strength(3.5F, 6.0F).requiresCorrectToolForDrops().sound(SoundType.NETHERITE_BLOCK)));

    /**
     * The item supplier calls NEBULAR_CONVERTER_BLOCK.get(), which works only because blocks are
     * registered before items.
     */
    public static final DeferredItem<BlockItem> NEBULAR_CONVERTER =
            ITEMS.register("nebular_converter", () -> new BlockItem(NEBULAR_CONVERTER_BLOCK.get(), new Item.Properties()));

    public static final DeferredItem<BlockItem> CRAFTABLE_NEBULAR_CONVERTER =
            ITEMS.register("craftable_nebular_converter", () -> new BlockItem(CRAFTABLE_NEBULAR_CONVERTER_BLOCK.get(), new Item.Properties()));

    /**
     * Listing both blocks lets either one host a NebularConverterBlockEntity; build(null) passes
     * no data-fixer type.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<NebularConverterBlockEntity>> NEBULAR_CONVERTER_BE =
            BLOCK_ENTITIES.register("nebular_converter",
                    () -> BlockEntityType.Builder.of(NebularConverterBlockEntity::new,
                            NEBULAR_CONVERTER_BLOCK.get(), CRAFTABLE_NEBULAR_CONVERTER_BLOCK.get()).build(null));

    private CreateCompat() {
    }

    public static void init(IEventBus modBus) {
        BLOCKS.register(modBus);
        ITEMS.register(modBus);
        BLOCK_ENTITIES.register(modBus);
        modBus.addListener(CreateCompat::commonSetup);
        modBus.addListener(CreateCompat::registerCapabilities);
    }

    private static void commonSetup(FMLCommonSetupEvent event) {
        event.enqueueWork(() -> {
            // enqueueWork runs this on the main thread after parallel setup, and the supplier
            // rereads Config.CONVERTER_IMPACT on each call instead of capturing one value.
            BlockStressValues.IMPACTS.register(NEBULAR_CONVERTER_BLOCK.get(), () -> Config.CONVERTER_IMPACT.get());
            BlockStressValues.IMPACTS.register(CRAFTABLE_NEBULAR_CONVERTER_BLOCK.get(), () -> Config.CONVERTER_IMPACT.get());
        });
    }

    private static void registerCapabilities(RegisterCapabilitiesEvent event) {
        // Energy is offered only for unsided queries (side null) or for the block's front face;
        // any other side gets null, so neighbours attached elsewhere see no energy storage.
        event.registerBlockEntity(Capabilities.EnergyStorage.BLOCK, NEBULAR_CONVERTER_BE.get(),
                (blockEntity, side) -> side == null || side == blockEntity.getFront() ? blockEntity.getEnergyStorage() : null);
    }

    public static void addToMainTab(Consumer<Item> out) {
        out.accept(CRAFTABLE_NEBULAR_CONVERTER.get());
    }

    public static void addToDevTab(Consumer<Item> out) {
        out.accept(NEBULAR_CONVERTER.get());
    }
}
