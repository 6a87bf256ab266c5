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
import java.util.Map;
import java.util.function.Supplier;
import mekanism.client.render.transmitter.*;
import mekanism.common.inventory.container.tile.MekanismTileContainer;
import mekanism.common.registration.impl.BlockRegistryObject;
import mekanism.common.registration.impl.ContainerTypeRegistryObject;
import mekanism.common.tile.base.TileEntityMekanism;
import net.minecraft.client.Minecraft;
import net.minecraft.client.color.block.BlockColor;
import net.minecraft.client.color.item.ItemColor;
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
import net.p3pp3rf1y.sophisticatedbackpacks.backpack.BackpackBlockEntity;
import net.p3pp3rf1y.sophisticatedbackpacks.backpack.wrapper.BackpackWrapper;
import net.p3pp3rf1y.sophisticatedbackpacks.client.render.BackpackItemStackRenderer;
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
        Object[] pairs = {NebulaTileEntityTypes.NEBULA_CABLE, RenderUniversalCable.class,
                NebulaTileEntityTypes.CREATIVE_CABLE, RenderUniversalCable.class, NebulaTileEntityTypes.NEBULA_TUBE, RenderPressurizedTube.class,
                NebulaTileEntityTypes.CREATIVE_TUBE, RenderPressurizedTube.class, NebulaTileEntityTypes.NEBULA_PIPE, RenderMechanicalPipe.class,
                NebulaTileEntityTypes.CREATIVE_PIPE, RenderMechanicalPipe.class, NebulaTileEntityTypes.NEBULA_CONDUCTOR,
                RenderThermodynamicConductor.class, NebulaTileEntityTypes.CREATIVE_CONDUCTOR, RenderThermodynamicConductor.class,
                ModEntities.OBLIVION_GATEWAY, OblivionGatewayRenderer.class, ModEntities.OBLIVION_ROCKET, ThrownItemRenderer.class,
                ModEntities.OBLIVION_GATEWAY_SHOT, ThrownItemRenderer.class};
        for (int i = 0; i < pairs.length; i += 2) {
            Object key = ((Supplier<?>) pairs[i]).get();
            BlockEntityRendererProvider be = renderers.getBlockEntityRenderers().get(key);
            EntityRendererProvider en = renderers.getEntityRenderers().get(key);
            assertInstanceOf((Class<?>) pairs[i + 1], be != null ? be.create(new BlockEntityRendererProvider.Context())
                    : en.create(new EntityRendererProvider.Context()), key.toString());
        }

        Minecraft mc = Minecraft.getInstance();
        var screens = g.event(RegisterMenuScreensEvent.class).getScreens();
        List<Object[]> menus = List.of(new Object[]{NebulaContainerTypes.NEBULA_CASING, NebulaBlocks.NEBULA_CASING},
                new Object[]{NebulaContainerTypes.NEBULA_PORT, NebulaBlocks.NEBULA_PORT},
                new Object[]{NebulaContainerTypes.DEV_NEBULA_CASING, NebulaBlocks.DEV_NEBULA_CASING},
                new Object[]{NebulaContainerTypes.DEV_NEBULA_PORT, NebulaBlocks.DEV_NEBULA_PORT});
        BlockPos pos = new BlockPos(0, 64, 0);
        for (Object[] m : menus) {
            ContainerTypeRegistryObject<?> type = (ContainerTypeRegistryObject<?>) m[0];
            mc.level.setBlockAndUpdate(pos, ((BlockRegistryObject<?, ?>) m[1]).get().defaultBlockState());
            var menu = new MekanismTileContainer<>(type, 1, mc.player.getInventory(), (TileEntityMekanism) mc.level.getBlockEntity(pos));
            assertInstanceOf(GuiNebula.class, ((MenuScreens.ScreenConstructor) screens.get(type.get()))
                    .create(menu, mc.player.getInventory(), Component.literal("")));
        }

        ItemStack pack = new ItemStack(BackpackCompat.NEBULAR_BACKPACK.get());
        BackpackWrapper.fromStack(pack).setColors(0x112233, 0x445566);
        Map<?, ItemColor> itemColors = g.event(RegisterColorHandlersEvent.Item.class).getColors();
        ItemColor itemColor = itemColors.get(BackpackCompat.NEBULAR_BACKPACK.get());
        assertSame(itemColor, itemColors.get(BackpackCompat.OBLIVION_BACKPACK.get()));
        assertArrayEquals(new int[]{0x112233, 0x445566, -1}, new int[]{itemColor.getColor(pack, 0), itemColor.getColor(pack, 1), itemColor.getColor(pack, 2)});

        BlockColor blockColor = g.event(RegisterColorHandlersEvent.Block.class).getColors().get(BackpackCompat.OBLIVION_BACKPACK_BLOCK.get());
        BlockState state = BackpackCompat.OBLIVION_BACKPACK_BLOCK.get().defaultBlockState();
        assertArrayEquals(new int[]{-3382982, -10342886, -1}, new int[]{blockColor.getColor(state, null, null, 0),
                blockColor.getColor(state, null, null, 1), blockColor.getColor(state, null, null, -1)});
        mc.level.setBlockAndUpdate(pos, state);
        ((BackpackBlockEntity) mc.level.getBlockEntity(pos)).setBackpack(pack);
        assertEquals(0x445566, blockColor.getColor(state, mc.level, pos, 1));

        var extensions = g.event(RegisterClientExtensionsEvent.class).getItems();
        var renderer = extensions.get(BackpackCompat.NEBULAR_BACKPACK.get()).getCustomRenderer();
        assertInstanceOf(BackpackItemStackRenderer.class, renderer);
        assertSame(renderer, extensions.get(BackpackCompat.OBLIVION_BACKPACK.get()).getCustomRenderer());
    }
}
