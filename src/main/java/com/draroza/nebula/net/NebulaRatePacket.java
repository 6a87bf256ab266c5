package com.draroza.nebula.net;

import com.draroza.arsenal.net.GatewayDestinationPacket;
import com.draroza.arsenal.net.GatewaySavePacket;
import com.draroza.nebula.NebulaMultiblockData;
import com.draroza.nebula.TileEntityNebulaCasing;

import mekanism.common.util.WorldUtils;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/**
 * Carries the Nebula GUI's rate-limit setting to the server. The server looks up the casing at the
 * supplied position and ignores the packet if the rate is NaN, the player is out of range, or the
 * structure is not formed; otherwise the rate, clamped to 0-100, goes to {@link NebulaMultiblockData#setRateLimit}.
 */
public record NebulaRatePacket(BlockPos pos, double rate) implements CustomPacketPayload {

    /**
     * The id "draroza:rate" must be the same on client and server for the payload to be
     * matched.
     */
    public static final Type<NebulaRatePacket> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("draroza", "rate"));

    /**
     * The wire layout is the position first, then the rate as a double. Both sides decode in this
     * order.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, NebulaRatePacket> CODEC = StreamCodec.composite(
            BlockPos.STREAM_CODEC, NebulaRatePacket::pos,
            ByteBufCodecs.DOUBLE, NebulaRatePacket::rate,
            NebulaRatePacket::new);

    @Override
    public Type<NebulaRatePacket> type() {
        return TYPE;
    }

    /**
     * Registers this mod's client-to-server packets: the rate packet, the Arsenal Gateway destination
     * packet, and the Arsenal Gateway save packet.
     */
    public static void register(RegisterPayloadHandlersEvent event) {
        // Bump this version string whenever the layout of any payload registered here changes.
        PayloadRegistrar registrar = event.registrar("1");
        // These are registered as play-to-server only, so the handlers run solely for packets sent
        // by clients.
        registrar.playToServer(TYPE, CODEC, NebulaRatePacket::handle);
        registrar.playToServer(GatewayDestinationPacket.TYPE, GatewayDestinationPacket.CODEC, GatewayDestinationPacket::handle);
        registrar.playToServer(GatewaySavePacket.TYPE, GatewaySavePacket.CODEC, GatewaySavePacket::handle);
    }

    private void handle(IPayloadContext ctx) {
        Player player = ctx.player();
        // A client button always supplies a real number; NaN can only be hand-crafted, so drop it.
        if (Double.isNaN(rate)) {
            return;
        }
        // Range check: reject a rate change targeted at a casing the player cannot actually reach.
        if (player.distanceToSqr(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5) > 8.0 * 8.0) {
            return;
        }
        // Only a real, formed casing at the position accepts a rate change.
        TileEntityNebulaCasing tile = WorldUtils.getTileEntity(TileEntityNebulaCasing.class, player.level(), pos);
        if (tile != null && tile.getMultiblock().isFormed()) {
            // Client values arrive unchecked, so the rate is clamped again here. A value of -5
            // becomes 0 and 250 becomes 100.
            tile.getMultiblock().setRateLimit(Math.max(0, Math.min(NebulaMultiblockData.MAX_RATE, rate)));
        }
    }
}
