// Stand-in for Mekanism's ContainerTypeRegistryObject: a registered menu type that opens tile containers.
package mekanism.common.registration.impl;

import mekanism.api.text.ILangEntry;
import mekanism.common.inventory.container.tile.MekanismTileContainer;
import mekanism.common.tile.base.TileEntityMekanism;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.neoforge.registries.DeferredHolder;

public class ContainerTypeRegistryObject<CONTAINER extends AbstractContainerMenu> extends DeferredHolder<MenuType<?>, MenuType<CONTAINER>> {
    ContainerTypeRegistryObject(ResourceKey<MenuType<?>> key) {
        super(key);
    }

    // What TileEntityMekanism.openGui hands to the player: builds this type's container on the tile.
    public MenuProvider getProvider(ILangEntry name, TileEntityMekanism tile) {
        return new SimpleMenuProvider((id, inventory, player) -> new MekanismTileContainer<>(this, id, inventory, tile), name.translate());
    }
}
