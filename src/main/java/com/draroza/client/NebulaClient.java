/*
 * Registers client-side renderers and menu screens on the mod event bus, only on the physical
 * client. Each Nebula and creative transmitter block entity type is paired with the stock Mekanism
 * renderer for its kind (cable, tube, pipe, conductor), so both variants of a kind draw the same
 * way. The gateway entity gets its own renderer. All four Nebula container types open the same
 * GuiNebula screen.
 */
package com.draroza.client;

import com.draroza.arsenal.client.OblivionGatewayRenderer;
import com.draroza.arsenal.registry.ModEntities;
import com.draroza.nebula.NebulaContainerTypes;
import com.draroza.nebula.client.GuiNebula;
import com.draroza.registry.NebulaTileEntityTypes;

import mekanism.client.ClientRegistrationUtil;
import mekanism.client.render.transmitter.RenderMechanicalPipe;
import mekanism.client.render.transmitter.RenderPressurizedTube;
import mekanism.client.render.transmitter.RenderThermodynamicConductor;
import mekanism.client.render.transmitter.RenderUniversalCable;

import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

@EventBusSubscriber(modid = "draroza", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class NebulaClient {

    /**
     * Holds only static event handlers, so it is never instantiated.
     */
    private NebulaClient() {
    }

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // Each get() resolves a deferred registration, so this handler depends on the block entity
        // types already being registered when renderer registration fires.
        event.registerBlockEntityRenderer(NebulaTileEntityTypes.NEBULA_CABLE.get(), RenderUniversalCable::new);
        event.registerBlockEntityRenderer(NebulaTileEntityTypes.CREATIVE_CABLE.get(), RenderUniversalCable::new);
        event.registerBlockEntityRenderer(NebulaTileEntityTypes.NEBULA_TUBE.get(), RenderPressurizedTube::new);
        event.registerBlockEntityRenderer(NebulaTileEntityTypes.CREATIVE_TUBE.get(), RenderPressurizedTube::new);
        event.registerBlockEntityRenderer(NebulaTileEntityTypes.NEBULA_PIPE.get(), RenderMechanicalPipe::new);
        event.registerBlockEntityRenderer(NebulaTileEntityTypes.CREATIVE_PIPE.get(), RenderMechanicalPipe::new);
        event.registerBlockEntityRenderer(NebulaTileEntityTypes.NEBULA_CONDUCTOR.get(), RenderThermodynamicConductor::new);
        event.registerBlockEntityRenderer(NebulaTileEntityTypes.CREATIVE_CONDUCTOR.get(), RenderThermodynamicConductor::new);
        // The gateway entity uses its own renderer class, unlike the two projectiles below.
        event.registerEntityRenderer(ModEntities.OBLIVION_GATEWAY.get(), OblivionGatewayRenderer::new);
        // The rocket and the gateway shot are thrown-item projectiles drawn as their item.
        event.registerEntityRenderer(ModEntities.OBLIVION_ROCKET.get(), ThrownItemRenderer::new);
        event.registerEntityRenderer(ModEntities.OBLIVION_GATEWAY_SHOT.get(), ThrownItemRenderer::new);
    }

    @SubscribeEvent
    public static void registerScreens(RegisterMenuScreensEvent event) {
        // Regular and dev casings and ports all share one screen class; a new container type needs
        // its own line here, or it has no screen on the client.
        ClientRegistrationUtil.registerScreen(event, NebulaContainerTypes.NEBULA_CASING, GuiNebula::new);
        ClientRegistrationUtil.registerScreen(event, NebulaContainerTypes.NEBULA_PORT, GuiNebula::new);
        ClientRegistrationUtil.registerScreen(event, NebulaContainerTypes.DEV_NEBULA_CASING, GuiNebula::new);
        ClientRegistrationUtil.registerScreen(event, NebulaContainerTypes.DEV_NEBULA_PORT, GuiNebula::new);
    }
}
