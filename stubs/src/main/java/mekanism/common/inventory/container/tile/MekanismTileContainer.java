// Stand-in for Mekanism's MekanismTileContainer: the menu of a tile, which adds its trackers.
package mekanism.common.inventory.container.tile;

import mekanism.common.inventory.container.MekanismContainer;
import mekanism.common.registration.impl.ContainerTypeRegistryObject;
import mekanism.common.tile.base.TileEntityMekanism;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;

public class MekanismTileContainer<TILE extends TileEntityMekanism> extends MekanismContainer {
    private final TILE tile;

    /**
     * This stub adds no slots from inv; Mekanism's tile menus normally add the player's inventory
     * slots.
     */
    public MekanismTileContainer(ContainerTypeRegistryObject<?> type, int id, Inventory inv, TILE tile) {
        super(type.get(), id);
        this.tile = tile;
        tile.addContainerTrackers(this);
    }

    public TILE getTileEntity() {
        return tile;
    }

    @Override
    public boolean stillValid(Player player) {
        return !tile.isRemoved();
    }
}
