// Stand-in loader's handle on a loaded game: the server, its player, the mod's bus and container, the setup events posted, the loot modifiers.
package standin;

import java.util.List;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;

public record Game(Dist dist, MinecraftServer server, ServerPlayer player, IEventBus modBus, ModContainer container,
                   Object mod, List<Event> events, List<IGlobalLootModifier> lootModifiers) {
    public ServerLevel overworld() {
        return server.overworld();
    }

    // The last posted setup event of that class (e.g. RegisterColorHandlersEvent.Item), to read what was registered.
    public <E extends Event> E event(Class<E> type) {
        for (int i = events.size() - 1; i >= 0; i--) {
            if (type.isInstance(events.get(i))) {
                return type.cast(events.get(i));
            }
        }
        throw new IllegalArgumentException("No " + type.getName() + " was posted");
    }

    // The host's step after a loot table rolls: each loaded global loot modifier in turn reworks the loot.
    public ObjectArrayList<ItemStack> modifyLoot(ObjectArrayList<ItemStack> loot, LootContext context) {
        for (IGlobalLootModifier modifier : lootModifiers) {
            loot = modifier.apply(loot, context);
        }
        return loot;
    }
}
