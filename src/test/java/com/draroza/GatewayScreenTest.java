/*
 * Drives the Oblivion gateway gun's destination screen on the client side of a loaded game,
 * finding widgets by type and pressing buttons by their shown text, which here is the raw
 * translation key or a literal symbol. One test checks that sneaking use on the server fires no
 * shot, then fills, clamps and sets a destination, saves named entries, pages through the list,
 * selects and deletes a row, and clears the gun. The helpers read the current screen's children on
 * every call, so they see the widgets as they stand after paging or deleting.
 */
package com.draroza;

import static org.junit.jupiter.api.Assertions.*;

import com.draroza.arsenal.client.GatewayDestinationScreen;
import com.draroza.arsenal.entity.OblivionGatewayShot;
import com.draroza.arsenal.item.OblivionGatewayGunItem;
import com.draroza.arsenal.registry.ModComponents;
import com.draroza.arsenal.registry.ModItems;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.neoforged.api.distmarker.Dist;
import org.junit.jupiter.api.DisplayName;
import org.junit.jupiter.api.Test;
import standin.Game;
import standin.StandInLoader;

class GatewayScreenTest {
    Minecraft mc;
    ItemStack gun;

    /**
     * Uses the gun as the client player and casts the screen that use opened.
     */
    GatewayDestinationScreen open() {
        assertNotEquals(InteractionResult.FAIL, gun.getItem().use(mc.level, mc.player, InteractionHand.MAIN_HAND).getResult());
        return (GatewayDestinationScreen) mc.screen;
    }

    List<EditBox> boxes() {
        return mc.screen.children().stream().filter(w -> w instanceof EditBox).map(w -> (EditBox) w).toList();
    }

    List<Button> buttons() {
        return mc.screen.children().stream().filter(w -> w instanceof Button).map(w -> (Button) w).toList();
    }

    /**
     * Presses the first button whose text matches exactly; orElseThrow fails the test if none is
     * shown.
     */
    void press(String text) {
        buttons().stream().filter(b -> b.getMessage().getString().equals(text)).findFirst().orElseThrow().onPress();
    }

    /**
     * Fills boxes by position; null entries skip a box so it keeps its value.
     */
    void type(String... values) {
        for (int i = 0; i < values.length; i++) if (values[i] != null) boxes().get(i).setValue(values[i]);
    }

    @Test
    @DisplayName("J21 gateway destination screen sets, saves, pages and clears")
    void screen() {
        Game g = StandInLoader.load(Dist.CLIENT);
        ServerPlayer p = g.player();
        mc = Minecraft.getInstance();
        gun = new ItemStack(ModItems.OBLIVION_GATEWAY_GUN.get());
        p.setItemInHand(InteractionHand.MAIN_HAND, gun);
        p.setShiftKeyDown(true);
        mc.player.setShiftKeyDown(true);
        mc.player.setPos(3, 70, -4);
        // Sneaking use on the server must spawn no shot near the player.
        assertNotEquals(InteractionResult.FAIL, gun.getItem().use(g.overworld(), p, InteractionHand.MAIN_HAND).getResult());
        assertTrue(g.overworld().getEntitiesOfClass(OblivionGatewayShot.class, new AABB(-9, -9, -9, 9, 99, 9)).isEmpty());

        open();
        // The boxes start at the client player's dimension and block position.
        assertEquals(List.of("minecraft:overworld", "3", "70", "-4"), boxes().subList(0, 4).stream().map(EditBox::getValue).toList());
        // Two presses of the dimension arrow reach the nether, and letters typed into the x box
        // are refused, leaving 3.
        press(">");
        press(">");
        type(null, "abc");
        assertEquals(List.of("minecraft:the_nether", "3"), boxes().subList(0, 2).stream().map(EditBox::getValue).toList());
        type(null, "999999999", "300", "-5");
        // Setting clamps x 999999999 to 29 999 000 and y 300 to 255, stores the nether and closes
        // the screen.
        press("screen.draroza.gateway_set");
        assertNull(mc.screen);
        assertEquals("minecraft:the_nether", gun.get(ModComponents.GATEWAY_DIM.get()));
        assertEquals(new BlockPos(29_999_000, 255, -5), BlockPos.of(gun.get(ModComponents.GATEWAY_POS.get())));

        GatewayDestinationScreen screen = open();
        assertEquals("255", boxes().get(2).getValue());
        type(null, null, null, null, " Base ");
        press("screen.draroza.gateway_save");
        // A successful save empties the name box.
        assertEquals("", boxes().get(4).getValue());
        // Here refills the fields from the player, so S1 to S5 are overworld saves at x 3, z -4
        // with heights 1 to 5.
        press("screen.draroza.gateway_here");
        for (int i = 1; i <= 5; i++) {
            type(null, null, Integer.toString(i), null, "S" + i);
            press("screen.draroza.gateway_save");
        }
        // The unknown dimension is refused with a message and the list stays at six.
        type("draroza:void", null, null, null, "V");
        press("screen.draroza.gateway_save");
        assertEquals("message.draroza.gateway_bad_dimension", ((TranslatableContents) p.shownMessages.get(p.shownMessages.size() - 1).getContents()).getKey());
        assertEquals(6, OblivionGatewayGunItem.saves(gun).size());
        // A tick keeps the typed dimension text.
        screen.tick();
        assertEquals("draroza:void", boxes().get(0).getValue());
        // Five rows fit a page; the last button turns to the page holding S5.
        assertEquals(List.of("Base", "S1", "S2", "S3", "S4"), rows());
        buttons().get(buttons().size() - 1).onPress();
        assertEquals(List.of("S5"), rows());
        // Selecting a row fills the boxes and attunes the gun at once.
        press("S5");
        assertEquals(List.of("minecraft:overworld", "3", "5"), boxes().subList(0, 3).stream().map(EditBox::getValue).toList());
        assertEquals(new BlockPos(3, 5, -4), BlockPos.of(gun.get(ModComponents.GATEWAY_POS.get())));
        // Deleting the only row on page two leaves five saves, so page one returns and the
        // next-page button is disabled.
        press("x");
        screen.tick();
        assertEquals(List.of("Base", "S1", "S2", "S3", "S4"), rows());
        assertFalse(buttons().get(buttons().size() - 1).active);

        int shown = p.shownMessages.size();
        // With the x box empty, save sends no message.
        type(null, "");
        press("screen.draroza.gateway_save");
        assertEquals(shown, p.shownMessages.size());
        press("screen.draroza.gateway_clear");
        assertNull(mc.screen);
        assertFalse(OblivionGatewayGunItem.hasDestination(gun));
    }

    /**
     * Row labels are the buttons after the first six controls and before the last two paging
     * buttons, minus the x delete buttons.
     */
    List<String> rows() {
        List<Button> b = buttons();
        return b.subList(6, b.size() - 2).stream().map(x -> x.getMessage().getString()).filter(s -> !s.equals("x")).toList();
    }
}
