// Stand-in for Minecraft's TicketType: the kind of a chunk ticket (tickets keep nothing loaded here).
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;

public final class TicketType<T> {
    public static final TicketType<BlockPos> PORTAL = new TicketType<>();

    private TicketType() {
    }
}
