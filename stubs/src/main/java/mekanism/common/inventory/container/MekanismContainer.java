// Stand-in for Mekanism's MekanismContainer: a menu with the values it keeps in sync between server and client.
package mekanism.common.inventory.container;

import java.util.ArrayList;
import java.util.List;
import mekanism.common.inventory.container.sync.ISyncableData;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;

public abstract class MekanismContainer extends AbstractContainerMenu {
    private final List<ISyncableData> trackedData = new ArrayList<>();

    protected MekanismContainer(MenuType<?> type, int id) {
        super(type, id);
    }

    public void track(ISyncableData data) {
        trackedData.add(data);
    }

    // The game's container-data packet: copies each tracked value of this (server) menu into the client's menu.
    public void syncTo(MekanismContainer client) {
        for (int i = 0; i < trackedData.size(); i++) {
            client.trackedData.get(i).set(trackedData.get(i).get());
        }
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        return ItemStack.EMPTY;
    }
}
