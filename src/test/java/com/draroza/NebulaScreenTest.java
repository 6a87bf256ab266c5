/*
 * Drives the nebula casing's menu screen and its rate packet end to end on a client-side game. A
 * 5×5×5 developer casing shell is built in both the server level and the client's level, the
 * server forms it, and update() copies the server's multiblock update tag into the client's
 * casing. The screen test opens the server menu by using the casing and mirrors it into a client
 * menu with the same container id. It then builds the screen from the factory registered for that
 * menu type and checks its text, buttons and field against the server data. The guard test sends
 * rate packets straight to the server and checks which of them change the rate.
 */
package com.draroza;

import static org.junit.jupiter.api.Assertions.*;

import com.draroza.nebula.NebulaContainerTypes;
import com.draroza.nebula.NebulaLang;
import com.draroza.nebula.NebulaMultiblockData;
import com.draroza.nebula.TileEntityNebulaCasing;
import com.draroza.nebula.net.NebulaRatePacket;
import com.draroza.registry.NebulaBlocks;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import mekanism.api.chemical.ChemicalStack;
import mekanism.client.gui.element.GuiInnerScreen;
import mekanism.client.gui.element.button.DigitalButton;
import mekanism.client.gui.element.gauge.GuiChemicalGauge;
import mekanism.client.gui.element.text.GuiTextField;
import mekanism.common.inventory.container.tile.MekanismTileContainer;
import mekanism.common.registries.MekanismChemicals;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.network.PacketDistributor;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.DisplayName;
import org.junit.jupiter.api.Test;
import standin.Game;
import standin.StandInLoader;

class NebulaScreenTest {
    /**
     * Corner of the test structure; the player at (2, 64, -3) stands close enough that rate
     * packets from there are accepted.
     */
    static final BlockPos O = new BlockPos(0, 64, 0);
    Game g;
    ServerLevel lvl;
    /**
     * Multiblock data of the formed server structure, taken once after forming; the rate
     * assertions read its fields directly.
     */
    NebulaMultiblockData server;

    // A developer structure at O, in the server level and in the client's view of it.
    @BeforeEach
    void load() {
        g = StandInLoader.load(Dist.CLIENT);
        lvl = g.overworld();
        g.player().setPos(2, 64, -3);
        // Both levels get the same shell, with blocks only where a coordinate is 0 or 4, leaving
        // the 3×3×3 inside empty, so the client also has casing block entities for update() to
        // fill.
        for (Level l : List.of(lvl, Minecraft.getInstance().level))
            for (int x = 0; x < 5; x++)
                for (int y = 0; y < 5; y++)
                    for (int z = 0; z < 5; z++)
                        if (x % 4 == 0 || y % 4 == 0 || z % 4 == 0)
                            l.setBlockAndUpdate(O.offset(x, y, z), NebulaBlocks.DEV_NEBULA_CASING.get().defaultBlockState());
        // One server tick lets the structure form before its data is taken.
        lvl.tick(() -> true);
        server = ((TileEntityNebulaCasing) lvl.getBlockEntity(O)).getMultiblock();
    }

    // The server's block update reaching the client's casing.
    NebulaMultiblockData update() {
        // The server block entity is looked up again rather than using server, since re-forming
        // after a removed block can leave a new data object there.
        CompoundTag tag = new CompoundTag();
        ((TileEntityNebulaCasing) lvl.getBlockEntity(O)).getMultiblock().writeUpdateTag(tag, lvl.registryAccess());
        NebulaMultiblockData client = ((TileEntityNebulaCasing) Minecraft.getInstance().level.getBlockEntity(O)).getMultiblock();
        // Only the client's copy changes; the returned object is the one whose isFormed() the
        // screen test checks.
        client.readUpdateTag(tag, lvl.registryAccess());
        return client;
    }

    @Test
    @DisplayName("J13 nebula screen and rate packet")
    @SuppressWarnings({"unchecked", "rawtypes"})
    void screen() {
        server.fuelTank.setStack(new ChemicalStack(MekanismChemicals.HYDROGEN, 1234));
        server.coolantTank.setStack(new FluidStack(Fluids.WATER, 5000));
        // Using the casing opens the menu on the server player; that menu's type later selects the
        // screen factory.
        lvl.getBlockState(O).useWithoutItem(lvl, g.player(), new BlockHitResult(Vec3.atBottomCenterOf(O), Direction.UP, O));
        MekanismTileContainer<?> serverMenu = (MekanismTileContainer<?>) g.player().containerMenu;
        Minecraft mc = Minecraft.getInstance();
        // The client menu reuses the server container id and wraps the client level's casing, so
        // syncTo can fill it.
        MekanismTileContainer<?> clientMenu = new MekanismTileContainer<>(NebulaContainerTypes.DEV_NEBULA_CASING, serverMenu.containerId,
                mc.player.getInventory(), (TileEntityNebulaCasing) mc.level.getBlockEntity(O));
        serverMenu.syncTo(clientMenu);
        // Rate and instability are set after the menu sync, so they reach the client only through
        // the update() below.
        server.setRateLimit(3);
        server.instability = 0.25;
        update();
        MenuScreens.ScreenConstructor factory = g.event(RegisterMenuScreensEvent.class).getScreens().get(serverMenu.getType());
        Screen screen = (Screen) factory.create(clientMenu, mc.player.getInventory(), Component.literal("nebula"));
        mc.setScreen(screen);

        // The first child widget is the fuel gauge, showing the 1234 mB of hydrogen.
        assertEquals(1234, ((GuiChemicalGauge) screen.children().get(0)).getTank().getStored());
        List<Component> lines = screen.children().stream().filter(w -> w instanceof GuiInnerScreen).findFirst()
                .map(w -> ((GuiInnerScreen) w).getRenderStrings()).orElseThrow();
        // Each line is compared as its text plus its translation arguments: rate 3 in the burning
        // status, the tank amounts formatted with grouping as 1,234 and 5,000, and instability
        // 0.25 shown as 25.
        assertEquals(List.of("gui.draroza.status.burning[3]", "gui.draroza.fuel_coolant_h2[1,234, 5,000]", "gui.draroza.instability[25]"),
                lines.stream().map(c -> c.getString() + List.of(((TranslatableContents) c.getContents()).getArgs())).toList());

        // Buttons are keyed by their message text, which here equals the translation key used in
        // the lookup below.
        Map<String, DigitalButton> buttons = screen.children().stream().filter(w -> w instanceof DigitalButton)
                .collect(Collectors.toMap(w -> w.getMessage().getString(), w -> (DigitalButton) w));
        GuiTextField field = (GuiTextField) screen.children().stream().filter(w -> w instanceof GuiTextField).findFirst().orElseThrow();
        // Each pair is a button and the server rate expected right after pressing it: MAX gives
        // 100, −10 gives 90, −1 gives 89, +1 returns to 90, +10 reaches 100, a second +10 stays at
        // 100, and STOP gives 0.
        Object[][] presses = {{NebulaLang.BTN_MAX, 100D}, {NebulaLang.BTN_MINUS_10, 90D}, {NebulaLang.BTN_MINUS_1, 89D},
                {NebulaLang.BTN_PLUS_1, 90D}, {NebulaLang.BTN_PLUS_10, 100D}, {NebulaLang.BTN_PLUS_10, 100D}, {NebulaLang.BTN_STOP, 0D}};
        for (Object[] p : presses) {
            buttons.get(((NebulaLang) p[0]).getTranslationKey()).onPress();
            // The server value has changed by the time onPress returns, so the check can follow
            // each press directly.
            assertEquals(p[1], server.rateLimit, p[0].toString());
        }
        // The field follows the rate and shows 0 after STOP.
        assertEquals("0", field.getText());
        field.setText("");
        "12.5".chars().forEach(c -> field.charTyped((char) c, 0));
        // After typing 12.5 and the 257 key press, the server takes 12.5 and the field reformats
        // it with two decimals.
        field.keyPressed(257, 0, 0);
        assertEquals(12.5, server.rateLimit);
        assertEquals("12.50", field.getText());
        field.setText("");
        // An empty entry leaves the rate unchanged and the field stays empty.
        field.keyPressed(257, 0, 0);
        assertEquals(12.5, server.rateLimit);
        assertEquals("", field.getText());
        field.setText("1.2.");
        // The unparseable 1.2. leaves the rate unchanged and restores the field to the current
        // rate.
        field.keyPressed(257, 0, 0);
        assertEquals(12.5, server.rateLimit);
        assertEquals("12.50", field.getText());

        // Removing the centre of the z = 0 wall unforms the structure; the ten screen ticks that
        // follow see it unformed.
        lvl.setBlockAndUpdate(O.offset(2, 2, 0), Blocks.AIR.defaultBlockState());
        update();
        for (int i = 0; i < 10; i++) screen.tick();
        lvl.setBlockAndUpdate(O.offset(2, 2, 0), NebulaBlocks.DEV_NEBULA_CASING.get().defaultBlockState());
        lvl.tick(() -> true);
        assertTrue(update().isFormed());
        // One tick with the structure formed again.
        screen.tick();
        lvl.setBlockAndUpdate(O.offset(2, 2, 0), Blocks.AIR.defaultBlockState());
        assertFalse(update().isFormed());
        // Once unformed again, the screen stays open for 20 ticks and closes on the 21st; the ten
        // unformed ticks before re-forming do not count, or it would already have closed here.
        for (int i = 0; i < 20; i++) screen.tick();
        assertSame(screen, mc.screen);
        screen.tick();
        assertNull(mc.screen);
    }

    @Test
    @DisplayName("the server takes a rate only as a clamped number for a formed casing within 8 blocks")
    void ratePacketGuards() {
        BlockPos lone = O.offset(-3, 0, -3);
        lvl.setBlockAndUpdate(lone, NebulaBlocks.NEBULA_CASING.get().defaultBlockState());
        lvl.tick(() -> true);
        // Each row is target, sent rate and the server rate expected afterwards: 250 is clamped to
        // 100 and −5 to 0, 42 is taken as is, NaN is ignored and leaves 42, and a rate sent to the
        // unformed lone casing leaves the structure at 42.
        Object[][] sends = {{O, 250D, 100D}, {O, -5D, 0D}, {O, 42D, 42D}, {O, Double.NaN, 42D}, {lone, 7D, 42D}};
        for (Object[] s : sends) {
            PacketDistributor.sendToServer(new NebulaRatePacket((BlockPos) s[0], (Double) s[1]));
            // The packet is handled before sendToServer returns here, so the rate can be checked
            // at once.
            assertEquals(s[2], server.rateLimit, s[1].toString());
        }
        // The lone casing also keeps its rate of 1.
        assertEquals(1D, ((TileEntityNebulaCasing) lvl.getBlockEntity(lone)).getMultiblock().rateLimit);
        // At z = −8 the player is out of range, so this packet is ignored.
        g.player().setPos(2, 64, -8);
        PacketDistributor.sendToServer(new NebulaRatePacket(O, 7));
        assertEquals(42D, server.rateLimit);
    }
}
