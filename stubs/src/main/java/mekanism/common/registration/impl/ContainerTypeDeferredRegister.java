// Stand-in for Mekanism's ContainerTypeDeferredRegister: menu types for tile containers.
package mekanism.common.registration.impl;

import mekanism.common.inventory.container.tile.MekanismTileContainer;
import mekanism.common.tile.base.TileEntityMekanism;
import mekanism.common.util.WorldUtils;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ContainerTypeDeferredRegister extends DeferredRegister<MenuType<?>> {
    public ContainerTypeDeferredRegister(String modid) {
        super(Registries.MENU, modid);
    }

    // The client side builds the container from the tile at the position the server sends.
    @SuppressWarnings("unchecked")
    public <TILE extends TileEntityMekanism> ContainerTypeRegistryObject<MekanismTileContainer<TILE>> register(BlockRegistryObject<?, ?> block,
          Class<TILE> tileClass) {
        ContainerTypeRegistryObject<MekanismTileContainer<TILE>>[] holder = new ContainerTypeRegistryObject[1];
        holder[0] = (ContainerTypeRegistryObject<MekanismTileContainer<TILE>>) (Object) register(block.getId().getPath(),
              () -> IMenuTypeExtension.create((id, inventory, buf) -> new MekanismTileContainer<>(holder[0], id, inventory,
                    WorldUtils.getTileEntity(tileClass, inventory.player.level(), BlockPos.STREAM_CODEC.decode(buf)))));
        return holder[0];
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected <I extends MenuType<?>> DeferredHolder<MenuType<?>, I> createHolder(ResourceKey<? extends Registry<MenuType<?>>> registryKey,
          ResourceLocation id) {
        return (DeferredHolder) new ContainerTypeRegistryObject<>(ResourceKey.create(registryKey, id));
    }
}
