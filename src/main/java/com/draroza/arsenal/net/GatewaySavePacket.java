/*
 * Applies one of three edits, chosen by action, to the saved destinations of the gateway gun held
 * in the given hand; any other action value does nothing. handle copies the stack's saves into a
 * mutable list, edits it and writes an immutable copy back to GATEWAY_SAVES. SAVE validates the
 * dimension and clamps the position as GatewayDestinationPacket does, DELETE removes an entry by
 * index, and SELECT copies an entry into the GATEWAY_DIM and GATEWAY_POS components.
 */
package com.draroza.arsenal.net;

import com.draroza.arsenal.data.GatewayLocation;
import com.draroza.arsenal.item.OblivionGatewayGunItem;
import com.draroza.arsenal.registry.ModComponents;

import java.util.ArrayList;
import java.util.List;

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

/** Client → server: save, delete, or select one of the gun's destination save slots. */
public record GatewaySavePacket(boolean offHand, int action, int index, String name, String dim, long pos)
        implements CustomPacketPayload {

    /**
     * Wire values for action. The codec sends the raw int, so client and server must agree on
     * these numbers.
     */
    public static final int SAVE = 0;
    public static final int DELETE = 1;
    public static final int SELECT = 2;

    public static final Type<GatewaySavePacket> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("draroza", "gateway_save"));

    /**
     * Encoding order must match the record's constructor order; pos travels as a packed BlockPos
     * long.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, GatewaySavePacket> CODEC =
            StreamCodec.composite(
                    ByteBufCodecs.BOOL, GatewaySavePacket::offHand,
                    ByteBufCodecs.VAR_INT, GatewaySavePacket::action,
                    ByteBufCodecs.VAR_INT, GatewaySavePacket::index,
                    ByteBufCodecs.STRING_UTF8, GatewaySavePacket::name,
                    ByteBufCodecs.STRING_UTF8, GatewaySavePacket::dim,
                    ByteBufCodecs.VAR_LONG, GatewaySavePacket::pos,
                    GatewaySavePacket::new
            );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public void handle(IPayloadContext ctx) {
        Player player = ctx.player();
        ItemStack stack = player.getItemInHand(offHand ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND);
        if (!(stack.getItem() instanceof OblivionGatewayGunItem) || player.getServer() == null) {
            return;
        }
        // Because edits go to a copy, an early return such as a full list leaves the stored saves
        // untouched.
        List<GatewayLocation> saves = new ArrayList<>(OblivionGatewayGunItem.saves(stack));
        switch (action) {
            case SAVE -> {
                // Validate the dimension server-side (the client can name anything) and clamp
                // the position into that world's bounds before storing.
                ResourceLocation dimId = ResourceLocation.tryParse(dim.trim());
                // Unlike GatewayDestinationPacket, an id that doesn't parse here shows the
                // bad-dimension message with the raw string instead of returning silently.
                ServerLevel target = dimId == null ? null : player.getServer()
                        .getLevel(ResourceKey.create(Registries.DIMENSION, dimId));
                if (target == null) {
                    player.displayClientMessage(Component.translatable("message.draroza.gateway_bad_dimension", dim), true);
                    return;
                }
                BlockPos raw = BlockPos.of(pos);
                BlockPos p = new BlockPos(
                        Math.max(-29_999_000, Math.min(29_999_000, raw.getX())),
                        Math.max(target.getMinBuildHeight(), Math.min(target.getMaxBuildHeight() - 1, raw.getY())),
                        Math.max(-29_999_000, Math.min(29_999_000, raw.getZ())));
                // Trimming happens before truncation, so surrounding spaces don't count against
                // MAX_NAME.
                String n = name.trim();
                if (n.length() > GatewayLocation.MAX_NAME) {
                    n = n.substring(0, GatewayLocation.MAX_NAME);
                }
                // A blank name falls back to the dimension path plus coordinates, e.g. "overworld
                // 10, 64, -5" for minecraft:overworld at (10, 64, -5).
                if (n.isEmpty()) {
                    n = dimId.getPath() + " " + p.toShortString();
                }
                GatewayLocation entry = new GatewayLocation(n, dimId.toString(), p.asLong());
                int existing = -1;
                for (int i = 0; i < saves.size(); i++) {
                    // Names match case-insensitively, so saving "Home" replaces an entry named
                    // "home". The entry keeps its slot and takes the new spelling.
                    if (saves.get(i).name().equalsIgnoreCase(n)) {
                        existing = i;
                        break;
                    }
                }
                if (existing >= 0) {
                    saves.set(existing, entry); // re-save under the same name updates in place
                } else {
                    // The size check applies only to new names, so an existing entry can still be
                    // overwritten when the list already holds MAX_SAVED entries.
                    if (saves.size() >= GatewayLocation.MAX_SAVED) {
                        player.displayClientMessage(
                                Component.translatable("message.draroza.gateway_save_full", GatewayLocation.MAX_SAVED), true);
                        return;
                    }
                    saves.add(entry);
                }
                stack.set(ModComponents.GATEWAY_SAVES.get(), List.copyOf(saves));
                player.displayClientMessage(Component.translatable("message.draroza.gateway_saved", n), true);
            }
            case DELETE -> {
                // An out-of-range index is ignored silently. After a removal, later entries shift
                // down by one, so a client still using old indexes would address different
                // entries.
                if (index < 0 || index >= saves.size()) {
                    return;
                }
                GatewayLocation gone = saves.remove(index);
                stack.set(ModComponents.GATEWAY_SAVES.get(), List.copyOf(saves));
                player.displayClientMessage(Component.translatable("message.draroza.gateway_deleted", gone.name()), true);
            }
            case SELECT -> {
                if (index < 0 || index >= saves.size()) {
                    return;
                }
                GatewayLocation loc = saves.get(index);
                // The entry is copied as stored; its dimension is not checked against the server's
                // levels again here.
                stack.set(ModComponents.GATEWAY_DIM.get(), loc.dim());
                stack.set(ModComponents.GATEWAY_POS.get(), loc.pos());
                player.displayClientMessage(
                        Component.translatable("message.draroza.gateway_attuned", loc.dim(), loc.blockPos().toShortString()), true);
            }
            default -> { }
        }
    }
}
