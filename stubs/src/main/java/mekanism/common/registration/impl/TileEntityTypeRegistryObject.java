// Stand-in for Mekanism's TileEntityTypeRegistryObject: a registered block entity type with its client and server tickers.
package mekanism.common.registration.impl;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.neoforge.registries.DeferredHolder;

public class TileEntityTypeRegistryObject<BE extends BlockEntity> extends DeferredHolder<BlockEntityType<?>, BlockEntityType<BE>> {
    private BlockEntityTicker<BE> clientTicker;
    private BlockEntityTicker<BE> serverTicker;

    TileEntityTypeRegistryObject(ResourceKey<BlockEntityType<?>> key) {
        super(key);
    }

    void setTickers(BlockEntityTicker<BE> clientTicker, BlockEntityTicker<BE> serverTicker) {
        this.clientTicker = clientTicker;
        this.serverTicker = serverTicker;
    }

    public BlockEntityTicker<BE> getTicker(boolean client) {
        return client ? clientTicker : serverTicker;
    }
}
