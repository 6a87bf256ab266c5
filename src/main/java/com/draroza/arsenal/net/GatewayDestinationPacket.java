/*
 * Carries a hand flag, a dimension id string and block coordinates from client to server, where
 * handle applies them to the gateway gun held in that hand. A blank dimension clears the stored
 * destination. Otherwise the id must name a level the server has, and the clamped position is
 * stored with it in the GATEWAY_DIM and GATEWAY_POS components, which GatewaySavePacket's SELECT
 * also writes.
 */
package com.draroza.arsenal.net;

import com.draroza.arsenal.item.OblivionGatewayGunItem;
import com.draroza.arsenal.registry.ModComponents;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/** Client → server: set or clear the gateway-gun destination validated server-side. */
public record GatewayDestinationPacket(boolean offHand, String dimension, int x, int y, int z)
        implements CustomPacketPayload {

    public static final Type<GatewayDestinationPacket> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("draroza", "gateway_destination"));

    /**
     * Fields are encoded in this order and passed to the canonical constructor in the same order,
     * so reordering either side breaks decoding.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, GatewayDestinationPacket> CODEC =
            StreamCodec.composite(
                    ByteBufCodecs.BOOL, GatewayDestinationPacket::offHand,
                    ByteBufCodecs.STRING_UTF8, GatewayDestinationPacket::dimension,
                    ByteBufCodecs.VAR_INT, GatewayDestinationPacket::x,
                    ByteBufCodecs.VAR_INT, GatewayDestinationPacket::y,
                    ByteBufCodecs.VAR_INT, GatewayDestinationPacket::z,
                    GatewayDestinationPacket::new
            );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public void handle(IPayloadContext ctx) {
        Player player = ctx.player();
        ItemStack stack = player.getItemInHand(offHand ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND);
        // Any other item in the chosen hand makes the packet do nothing.
        if (!(stack.getItem() instanceof OblivionGatewayGunItem)) {
            return;
        }
        // Whitespace-only also counts as blank. Both components are removed together so a
        // dimension is never left without a position.
        if (dimension.isBlank()) {
            stack.remove(ModComponents.GATEWAY_DIM.get());
            stack.remove(ModComponents.GATEWAY_POS.get());
            player.displayClientMessage(Component.translatable("message.draroza.gateway_cleared"), true);
            return;
        }
        ResourceLocation dimId = ResourceLocation.tryParse(dimension.trim());
        // An id that doesn't parse is dropped without a message, unlike an id that parses but
        // names no level.
        if (dimId == null || player.getServer() == null) {
            return;
        }
        ServerLevel target = player.getServer().getLevel(ResourceKey.create(Registries.DIMENSION, dimId));
        if (target == null) {
            player.displayClientMessage(Component.translatable("message.draroza.gateway_bad_dimension", dimId.toString()), true);
            return;
        }
        // Clamp the requested position into the target world's horizontal and build-height bounds.
        int cx = Math.max(-29_999_000, Math.min(29_999_000, x));
        int cz = Math.max(-29_999_000, Math.min(29_999_000, z));
        // E.g. y = 500 in a level whose max build height is 320 becomes 319, and x = 40,000,000
        // becomes 29,999,000.
        int cy = Math.max(target.getMinBuildHeight(), Math.min(target.getMaxBuildHeight() - 1, y));
        BlockPos pos = new BlockPos(cx, cy, cz);

        // The dimension is stored as the parsed id's string form, not the raw input, and the
        // position as a packed long.
        stack.set(ModComponents.GATEWAY_DIM.get(), dimId.toString());
        stack.set(ModComponents.GATEWAY_POS.get(), pos.asLong());
        player.displayClientMessage(
                Component.translatable("message.draroza.gateway_attuned", dimId.toString(), pos.toShortString()),
                true);
    }
}
