// Stand-in for Minecraft's ClientLevel: the client-side level (isClientSide) of the local player's dimension.
package net.minecraft.client.multiplayer;

import java.util.List;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel(ResourceKey<Level> dimension, RegistryAccess registryAccess) {
        super(dimension, true, registryAccess);
    }

    @Override
    public List<Player> players() {
        return entities().stream().filter(e -> e instanceof Player).map(e -> (Player) e).toList();
    }
}
