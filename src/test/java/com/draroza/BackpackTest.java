/*
 * Checks the two draroza backpacks with Sophisticated Backpacks loaded: slot and upgrade counts,
 * capabilities that appear once a wrapper is configured, item and block color handlers, the
 * backpack block entity type, and worn-item renderers. The first test loads Curios. The second
 * loads Accessories only, and the roles of the two registries flip. The third hides the Curios and
 * Accessories classes while their mod ids still count as loaded, and checks that the compat class
 * still loads.
 */
package com.draroza;

import static com.draroza.backpack.BackpackCompat.*;
import static net.neoforged.neoforge.capabilities.Capabilities.*;
import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Proxy;

import com.draroza.arsenal.Config;
import com.draroza.arsenal.item.StackEnergyStorage;
import io.wispforest.accessories.api.AccessoriesAPI;
import io.wispforest.accessories.api.client.AccessoriesRendererRegistry;
import net.minecraft.client.color.block.BlockColor;
import net.minecraft.client.color.item.ItemColor;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;
import net.neoforged.neoforge.fluids.capability.IFluidHandlerItem;
import net.p3pp3rf1y.sophisticatedbackpacks.backpack.BackpackBlockEntity;
import net.p3pp3rf1y.sophisticatedbackpacks.backpack.wrapper.BackpackWrapper;
import net.p3pp3rf1y.sophisticatedbackpacks.client.render.BackpackItemStackRenderer;
import net.p3pp3rf1y.sophisticatedbackpacks.compat.accessories.BackpackAccessoryRenderer;
import net.p3pp3rf1y.sophisticatedbackpacks.compat.curios.BackpackCurioRenderer;
import net.p3pp3rf1y.sophisticatedbackpacks.init.ModBlocks;
import org.junit.jupiter.api.DisplayName;
import org.junit.jupiter.api.Test;
import standin.Game;
import standin.StandInLoader;
import top.theillusivec4.curios.api.client.CuriosRendererRegistry;

class BackpackTest {
    @Test
    @DisplayName("J24 backpacks")
    void backpacks() {
        // The client loads with sophisticatedbackpacks and curios but without accessories, which
        // is why the Accessories lookups at the end are expected empty.
        Game g = StandInLoader.load(Dist.CLIENT, "sophisticatedbackpacks", "curios");
        assertEquals(114, NEBULAR_BACKPACK.get().getNumberOfSlots());
        assertEquals(6, NEBULAR_BACKPACK.get().getNumberOfUpgradeSlots());
        assertEquals(144, OBLIVION_BACKPACK.get().getNumberOfSlots());
        // The Oblivion upgrade count follows the config value at call time, so setting 9 changes
        // the result without a reload.
        Config.OBLIVION_BACKPACK_UPGRADES.set(9);
        assertEquals(9, OBLIVION_BACKPACK.get().getNumberOfUpgradeSlots());

        ItemStack pack = new ItemStack(NEBULAR_BACKPACK.get());
        // A fresh stack reports zero item slots and no fluid handler until a wrapper is configured
        // below.
        assertEquals(0, pack.getCapability(ItemHandler.ITEM).getSlots());
        assertNull(pack.getCapability(FluidHandler.ITEM));
        // A dynamic proxy whose every method returns null. It is only used to check that the fluid
        // capability returns this exact object.
        IFluidHandlerItem tank = (IFluidHandlerItem) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {IFluidHandlerItem.class}, (p, m, a) -> null);
        BackpackWrapper w = BackpackWrapper.fromStack(pack);
        w.setItemFluidHandler(tank);
        StackEnergyStorage battery = new StackEnergyStorage(new ItemStack(OBLIVION_BACKPACK.get()), 10, 10);
        w.setEnergyStorage(battery);
        w.setColors(0x112233, 0x445566);
        // After the wrapper calls, the item capability reports 114 slots, matching
        // getNumberOfSlots above. The fluid and energy lookups return the very objects that were
        // set.
        assertEquals(114, pack.getCapability(ItemHandler.ITEM).getSlots());
        assertSame(tank, pack.getCapability(FluidHandler.ITEM));
        assertSame(battery, pack.getCapability(EnergyStorage.ITEM));
        var fluids = net.p3pp3rf1y.sophisticatedbackpacks.Config.SERVER.itemFluidHandlerEnabled;
        // With the backpack mod's fluid flag off, the fluid capability is hidden even though a
        // handler is set. The flag is restored right after.
        fluids.set(false);
        assertNull(pack.getCapability(FluidHandler.ITEM));
        fluids.set(true);

        ItemColor item = g.event(RegisterColorHandlersEvent.Item.class).getColors().get(OBLIVION_BACKPACK.get());
        // Tint indexes 0 and 1 return the two colors set on the wrapper, and index 2 returns -1.
        assertArrayEquals(new int[] {0x112233, 0x445566, -1}, new int[] {item.getColor(pack, 0), item.getColor(pack, 1), item.getColor(pack, 2)});
        ServerLevel l = g.overworld();
        BlockPos at = new BlockPos(0, 0, 0);
        BlockState state = OBLIVION_BACKPACK_BLOCK.get().defaultBlockState();
        assertTrue(ModBlocks.BACKPACK_TILE_TYPE.get().isValid(state) && ModBlocks.BACKPACK_TILE_TYPE.get().isValid(NEBULAR_BACKPACK_BLOCK.get().defaultBlockState()));
        l.setBlockAndUpdate(at, state);
        ((BackpackBlockEntity) l.getBlockEntity(at)).setBackpack(pack);
        BlockColor block = g.event(RegisterColorHandlersEvent.Block.class).getColors().get(NEBULAR_BACKPACK_BLOCK.get());
        // Tint 1 at the backpack's position gives the wrapper's second color. A null level, the
        // empty position above, and tint indexes -1 and 2 each give the fixed values listed
        // instead.
        assertArrayEquals(new int[] {0x445566, -3382982, -10342886, -1, -1},
                new int[] {block.getColor(state, l, at, 1), block.getColor(state, null, at, 0), block.getColor(state, l, at.offset(0, 1, 0), 1),
                        block.getColor(state, l, at, -1), block.getColor(state, l, at, 2)});

        var ext = g.event(RegisterClientExtensionsEvent.class).getItems();
        assertInstanceOf(BackpackItemStackRenderer.class, ext.get(NEBULAR_BACKPACK.get()).getCustomRenderer());
        // Both backpack items share one custom item renderer instance.
        assertSame(ext.get(NEBULAR_BACKPACK.get()).getCustomRenderer(), ext.get(OBLIVION_BACKPACK.get()).getCustomRenderer());
        // With curios loaded, the Oblivion backpack gets a Curios renderer. The Accessories
        // registry holds nothing for it, and no accessory is registered for the Nebular backpack.
        assertInstanceOf(BackpackCurioRenderer.class, CuriosRendererRegistry.getRenderer(OBLIVION_BACKPACK.get()).orElseThrow());
        assertTrue(AccessoriesRendererRegistry.getRenderer(OBLIVION_BACKPACK.get()).isEmpty());
        assertNull(AccessoriesAPI.getAccessory(NEBULAR_BACKPACK.get()));
    }

    @Test
    @DisplayName("with Accessories alone both backpacks become accessories with its renderer, Curios gets nothing")
    void accessories() {
        // Here accessories is loaded without curios, so each backpack must become an accessory
        // with the Accessories renderer and have no Curios renderer.
        StandInLoader.load(Dist.CLIENT, "sophisticatedbackpacks", "accessories");
        for (var item : java.util.List.of(NEBULAR_BACKPACK.get(), OBLIVION_BACKPACK.get())) {
            assertNotNull(AccessoriesAPI.getAccessory(item));
            assertInstanceOf(BackpackAccessoryRenderer.class, AccessoriesRendererRegistry.getRenderer(item).orElseThrow());
            assertTrue(CuriosRendererRegistry.getRenderer(item).isEmpty());
        }
    }

    @Test
    @DisplayName("with Curios and Accessories loaded but their classes absent, the backpacks still load")
    void wornCompatAbsent() throws Exception {
        // The two prefixes name the classes to keep out of this fresh load, while all three mod
        // ids stay loaded. The assertions then require BackpackWornCompat to load and
        // AccessoriesAPI not to.
        LoadTest.Fresh fresh = LoadTest.loadFresh(java.util.List.of("top.theillusivec4.", "io.wispforest."),
                "sophisticatedbackpacks", "curios", "accessories");
        assertTrue(fresh.loaded("com.draroza.backpack.BackpackWornCompat"));
        assertFalse(fresh.loaded("io.wispforest.accessories.api.AccessoriesAPI"));
    }
}
