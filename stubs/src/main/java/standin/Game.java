// Stand-in loader's handle on a loaded game: the server, its player, the mod's bus and container, and the setup events posted.
package standin;

import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;

public record Game(Dist dist, MinecraftServer server, ServerPlayer player, IEventBus modBus, ModContainer container,
                   Object mod, List<Event> events) {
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
}
