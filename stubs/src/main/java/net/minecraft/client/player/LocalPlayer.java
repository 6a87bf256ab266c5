// Stand-in for Minecraft's LocalPlayer: the client's player, using the server player's inventory in place of inventory sync.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    public final ClientPacketListener connection;
    private final Inventory inventory;

    public LocalPlayer(ClientLevel level, ClientPacketListener connection, Inventory inventory) {
        super(level);
        this.connection = connection;
        this.inventory = inventory;
    }

    @Override
    public Inventory getInventory() {
        return inventory;
    }
}
