/*
 * Loads the client with Sophisticated Backpacks and checks renderers, menu screens and backpack
 * hooks. Each entity or block entity renderer is built from its registered provider and its class
 * is compared with the expected one. Each menu screen is checked by placing the block, opening a
 * Mekanism tile container over its tile entity, and building the screen registered for that menu
 * type. Backpack color handlers and item renderers are checked for presence only.
 */
package com.draroza;

import static org.junit.jupiter.api.Assertions.*;

import com.draroza.arsenal.client.OblivionGatewayRenderer;
import com.draroza.arsenal.registry.ModEntities;
import com.draroza.backpack.BackpackCompat;
import com.draroza.nebula.NebulaContainerTypes;
import com.draroza.nebula.client.GuiNebula;
import com.draroza.registry.NebulaBlocks;
import com.draroza.registry.NebulaTileEntityTypes;
import java.util.List;
import java.util.function.Supplier;
import mekanism.client.render.transmitter.*;
import mekanism.common.inventory.container.tile.MekanismTileContainer;
import mekanism.common.registration.impl.BlockRegistryObject;
import mekanism.common.registration.impl.ContainerTypeRegistryObject;
import mekanism.common.tile.base.TileEntityMekanism;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;
import org.junit.jupiter.api.DisplayName;
import org.junit.jupiter.api.Test;
import standin.Game;
import standin.StandInLoader;

class ClientTest {
    @Test
    @DisplayName("J28 client registration")
    @SuppressWarnings({"unchecked", "rawtypes"})
    void client() {
        Game g = StandInLoader.load(Dist.CLIENT, "sophisticatedbackpacks");
        var renderers = g.event(EntityRenderersEvent.RegisterRenderers.class);
        // A flat array of pairs: each even index holds a registry supplier for a tile entity type
        // or entity type, and the next index holds the renderer class expected for it.
        Object[] pairs = {NebulaTileEntityTypes.NEBULA_CABLE, RenderUniversalCable.class,
                NebulaTileEntityTypes.CREATIVE_CABLE, RenderUniversalCable.class, NebulaTileEntityTypes.NEBULA_TUBE, RenderPressurizedTube.class,
                NebulaTileEntityTypes.CREATIVE_TUBE, RenderPressurizedTube.class, NebulaTileEntityTypes.NEBULA_PIPE, RenderMechanicalPipe.class,
                NebulaTileEntityTypes.CREATIVE_PIPE, RenderMechanicalPipe.class, NebulaTileEntityTypes.NEBULA_CONDUCTOR,
                RenderThermodynamicConductor.class, NebulaTileEntityTypes.CREATIVE_CONDUCTOR, RenderThermodynamicConductor.class,
                ModEntities.OBLIVION_GATEWAY, OblivionGatewayRenderer.class, ModEntities.OBLIVION_ROCKET, ThrownItemRenderer.class,
                ModEntities.OBLIVION_GATEWAY_SHOT, ThrownItemRenderer.class};
        // Stepping by two walks the pairs, so pairs.length must stay even or pairs[i + 1] runs
        // past the end.
        for (int i = 0; i < pairs.length; i += 2) {
            Object key = ((Supplier<?>) pairs[i]).get();
            // Each key is looked up in both maps. A block entity type is found in the first map
            // and an entity type in the second. A key found in neither leaves en null, and create
            // then throws.
            BlockEntityRendererProvider be = renderers.getBlockEntityRenderers().get(key);
            EntityRendererProvider en = renderers.getEntityRenderers().get(key);
            // The key's string is the failure message, so a failing pair names its type.
            assertInstanceOf((Class<?>) pairs[i + 1], be != null ? be.create(new BlockEntityRendererProvider.Context())
                    : en.create(new EntityRendererProvider.Context()), key.toString());
        }

        // The menus are built on the client singleton's level and player, which the loaded client
        // has to provide.
        Minecraft mc = Minecraft.getInstance();
        var screens = g.event(RegisterMenuScreensEvent.class).getScreens();
        List<Object[]> menus = List.of(new Object[]{NebulaContainerTypes.NEBULA_CASING, NebulaBlocks.NEBULA_CASING},
                new Object[]{NebulaContainerTypes.NEBULA_PORT, NebulaBlocks.NEBULA_PORT},
                new Object[]{NebulaContainerTypes.DEV_NEBULA_CASING, NebulaBlocks.DEV_NEBULA_CASING},
                new Object[]{NebulaContainerTypes.DEV_NEBULA_PORT, NebulaBlocks.DEV_NEBULA_PORT});
        // One position is reused: each block replaces the previous one before its tile entity is
        // read back.
        BlockPos pos = new BlockPos(0, 64, 0);
        for (Object[] m : menus) {
            ContainerTypeRegistryObject<?> type = (ContainerTypeRegistryObject<?>) m[0];
            mc.level.setBlockAndUpdate(pos, ((BlockRegistryObject<?, ?>) m[1]).get().defaultBlockState());
            // The cast to TileEntityMekanism holds only if the placed block creates a Mekanism
            // tile.
            var menu = new MekanismTileContainer<>(type, 1, mc.player.getInventory(), (TileEntityMekanism) mc.level.getBlockEntity(pos));
            // The screen constructor registered for this menu type must produce a GuiNebula.
            assertInstanceOf(GuiNebula.class, ((MenuScreens.ScreenConstructor) screens.get(type.get()))
                    .create(menu, mc.player.getInventory(), Component.literal("")));
        }

        // The backpack colours and item renderer are registered (BackpackTest reads what they give).
        for (var pack : List.of(BackpackCompat.NEBULAR_BACKPACK, BackpackCompat.OBLIVION_BACKPACK)) {
            // Only the presence of each color handler and custom renderer is checked here.
            assertNotNull(g.event(RegisterColorHandlersEvent.Item.class).getColors().get(pack.get()));
            assertNotNull(g.event(RegisterClientExtensionsEvent.class).getItems().get(pack.get()).getCustomRenderer());
        }
        for (var block : List.of(BackpackCompat.NEBULAR_BACKPACK_BLOCK, BackpackCompat.OBLIVION_BACKPACK_BLOCK)) {
            assertNotNull(g.event(RegisterColorHandlersEvent.Block.class).getColors().get(block.get()));
        }
    }
}
