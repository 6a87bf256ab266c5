// Stand-in for Mekanism's BlockDeferredRegister: registers each block with its item through NeoForge's DeferredRegister.
package mekanism.common.registration.impl;

import java.util.function.BiFunction;
import java.util.function.Supplier;
import mekanism.common.item.block.ItemBlockTooltip;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class BlockDeferredRegister {
    private final DeferredRegister<Block> blocks;
    private final DeferredRegister<Item> items;

    public BlockDeferredRegister(String modid) {
        blocks = new DeferredRegister<>(Registries.BLOCK, modid) {
            @Override
            protected <I extends Block> DeferredHolder<Block, I> createHolder(ResourceKey<? extends Registry<Block>> registryKey, ResourceLocation id) {
                return new BlockRegistryObject<>(ResourceKey.create(registryKey, id));
            }
        };
        items = DeferredRegister.create(Registries.ITEM, modid);
    }

    @SuppressWarnings("unchecked")
    public <BLOCK extends Block, ITEM extends Item> BlockRegistryObject<BLOCK, ITEM> register(String name, Supplier<? extends BLOCK> block,
          BiFunction<BLOCK, Item.Properties, ITEM> itemCreator) {
        BlockRegistryObject<BLOCK, ITEM> holder = (BlockRegistryObject<BLOCK, ITEM>) blocks.<BLOCK>register(name, block);
        holder.setItemHolder(items.register(name, () -> itemCreator.apply(holder.get(), new Item.Properties())));
        return holder;
    }

    // The item is an ItemBlockTooltip with a hold-Shift description.
    public <BLOCK extends Block> BlockRegistryObject<BLOCK, ItemBlockTooltip<BLOCK>> registerDetails(String name, Supplier<? extends BLOCK> block) {
        return register(name, block, (b, properties) -> new ItemBlockTooltip<>(b, true, properties));
    }

    public void register(IEventBus bus) {
        blocks.register(bus);
        items.register(bus);
    }
}
