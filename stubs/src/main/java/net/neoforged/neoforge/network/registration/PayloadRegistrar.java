// Stand-in for NeoForge's PayloadRegistrar: records each client-to-server payload's codec and handler by id.
package net.neoforged.neoforge.network.registration;

import io.netty.buffer.Unpooled;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public class PayloadRegistrar {
    private static final Map<ResourceLocation, Registration<?>> TO_SERVER = new LinkedHashMap<>();

    private final String version;

    public PayloadRegistrar(String version) {
        this.version = version;
    }

    public <T extends CustomPacketPayload> PayloadRegistrar playToServer(CustomPacketPayload.Type<T> type,
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        if (TO_SERVER.putIfAbsent(type.id(), new Registration<>(codec, handler, version)) != null) {
            throw new IllegalStateException("Payload " + type.id() + " is already registered");
        }
        return this;
    }

    // Loader hook: forgets every registration (a new load registers them again).
    public static void clear() {
        TO_SERVER.clear();
    }

    // Client-to-server payload ids with their registrar's version.
    public static Map<ResourceLocation, String> toServerVersions() {
        Map<ResourceLocation, String> versions = new LinkedHashMap<>();
        TO_SERVER.forEach((id, r) -> versions.put(id, r.version()));
        return versions;
    }

    // Sends a payload over the stand-in wire: encodes it with its codec, decodes it, and runs the handler for the player.
    public static void receiveOnServer(CustomPacketPayload payload, ServerPlayer player) {
        Registration<?> registration = TO_SERVER.get(payload.type().id());
        if (registration == null) {
            throw new IllegalStateException("Payload " + payload.type().id() + " is not registered to the server");
        }
        registration.receive(payload, player);
    }

    private record Registration<T extends CustomPacketPayload>(StreamCodec<? super RegistryFriendlyByteBuf, T> codec,
                                                               IPayloadHandler<T> handler, String version) {
        @SuppressWarnings("unchecked")
        void receive(CustomPacketPayload payload, ServerPlayer player) {
            RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer(), player.level().registryAccess());
            codec.encode(buf, (T) payload);
            T received = codec.decode(buf);
            handler.handle(received, () -> player);
        }
    }
}
