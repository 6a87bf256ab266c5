// Stand-in for Mekanism's TileEntityTypeDeferredRegister: block entity types with tickers and block capabilities.
package mekanism.common.registration.impl;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import mekanism.common.block.prefab.BlockTile;
import mekanism.common.capabilities.Capabilities;
import mekanism.common.integration.energy.EnergyCompatUtils;
import mekanism.common.tile.base.CapabilityTileEntity;
import mekanism.common.tile.base.TileEntityMekanism;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.capabilities.BlockCapability;
import net.neoforged.neoforge.capabilities.ICapabilityProvider;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class TileEntityTypeDeferredRegister extends DeferredRegister<BlockEntityType<?>> {
    private final List<Consumer<RegisterCapabilitiesEvent>> capabilities = new ArrayList<>();

    public TileEntityTypeDeferredRegister(String modid) {
        super(Registries.BLOCK_ENTITY_TYPE, modid);
    }

    // The tile class is the block's (so a subclass factory still gives the block's tile type).
    public <BE extends BlockEntity> BlockEntityTypeBuilder<BE> builder(BlockRegistryObject<? extends BlockTile<BE, ?>, ?> block,
          BlockEntityType.BlockEntitySupplier<? extends BE> factory) {
        return new BlockEntityTypeBuilder<>(block, factory);
    }

    // Mekanism tiles also offer their chemical, fluid and energy handlers.
    public <BE extends TileEntityMekanism> BlockEntityTypeBuilder<BE> mekBuilder(BlockRegistryObject<? extends BlockTile<BE, ?>, ?> block,
          BlockEntityType.BlockEntitySupplier<? extends BE> factory) {
        BlockEntityTypeBuilder<BE> builder = new BlockEntityTypeBuilder<>(block, factory);
        // Only chemical, fluid and energy handlers are attached here; Mekanism's mekBuilder also
        // attaches further capabilities, such as the item handler.
        builder.with(Capabilities.CHEMICAL.block(), CapabilityTileEntity.CHEMICAL_HANDLER_PROVIDER)
              .with(Capabilities.FLUID.block(), CapabilityTileEntity.FLUID_HANDLER_PROVIDER);
        EnergyCompatUtils.addBlockCapabilities(builder);
        return builder;
    }

    @Override
    public void register(IEventBus bus) {
        super.register(bus);
        bus.addListener(RegisterCapabilitiesEvent.class, event -> capabilities.forEach(c -> c.accept(event)));
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected <I extends BlockEntityType<?>> DeferredHolder<BlockEntityType<?>, I> createHolder(ResourceKey<? extends Registry<BlockEntityType<?>>> registryKey,
          ResourceLocation id) {
        return (DeferredHolder) new TileEntityTypeRegistryObject<>(ResourceKey.create(registryKey, id));
    }

    public class BlockEntityTypeBuilder<BE extends BlockEntity> {
        private final BlockRegistryObject<? extends BlockTile<BE, ?>, ?> block;
        private final BlockEntityType.BlockEntitySupplier<? extends BE> factory;
        private final List<Consumer<TileEntityTypeRegistryObject<BE>>> capabilityAdders = new ArrayList<>();
        private BlockEntityTicker<BE> clientTicker;
        private BlockEntityTicker<BE> serverTicker;

        private BlockEntityTypeBuilder(BlockRegistryObject<? extends BlockTile<BE, ?>, ?> block, BlockEntityType.BlockEntitySupplier<? extends BE> factory) {
            this.block = block;
            this.factory = factory;
        }

        public BlockEntityTypeBuilder<BE> clientTicker(BlockEntityTicker<BE> ticker) {
            clientTicker = ticker;
            return this;
        }

        public BlockEntityTypeBuilder<BE> serverTicker(BlockEntityTicker<BE> ticker) {
            serverTicker = ticker;
            return this;
        }

        public <T> BlockEntityTypeBuilder<BE> with(BlockCapability<T, Direction> capability, ICapabilityProvider<? super BE, Direction, T> provider) {
            capabilityAdders.add(type -> capabilities.add(event -> event.registerBlockEntity(capability, type.get(), provider)));
            return this;
        }

        // The tile itself is the capability.
        public BlockEntityTypeBuilder<BE> withSimple(BlockCapability<? super BE, Direction> capability) {
            return with(capability, (tile, side) -> tile);
        }

        @SuppressWarnings("unchecked")
        public TileEntityTypeRegistryObject<BE> build() {
            TileEntityTypeRegistryObject<BE> holder = (TileEntityTypeRegistryObject<BE>) (Object) TileEntityTypeDeferredRegister.this
                  .register(block.getId().getPath(), () -> BlockEntityType.Builder.of(factory, block.get()).build(null));
            holder.setTickers(clientTicker, serverTicker);
            capabilityAdders.forEach(adder -> adder.accept(holder));
            return holder;
        }
    }
}
