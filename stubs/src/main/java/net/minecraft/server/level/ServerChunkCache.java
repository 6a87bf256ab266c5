// Stand-in for Minecraft's ServerChunkCache: every chunk stays loaded, so tickets do nothing.
package net.minecraft.server.level;

import net.minecraft.world.level.ChunkPos;

public class ServerChunkCache {
    public <T> void addRegionTicket(TicketType<T> type, ChunkPos pos, int distance, T value) {
    }
}
