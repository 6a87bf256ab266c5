// Stand-in for NeoForge's PacketDistributor: sends client payloads to the stand-in server's player.
package net.neoforged.neoforge.network;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import standin.StandInLoader;

public final class PacketDistributor {
    private PacketDistributor() {}

    public static void sendToServer(CustomPacketPayload payload, CustomPacketPayload... payloads) {
        // Runs the handler at once; NeoForge sends a packet, handled later.
        PayloadRegistrar.receiveOnServer(payload, StandInLoader.current().player());
        for (CustomPacketPayload p : payloads) {
            PayloadRegistrar.receiveOnServer(p, StandInLoader.current().player());
        }
    }
}
