// Stand-in for Mekanism's IConfigurable: what the configurator capability (sneak-use) calls.
package mekanism.api;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;

public interface IConfigurable {
    InteractionResult onSneakRightClick(Player player);
}
