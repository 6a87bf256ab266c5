// Stand-in for Mekanism's GuiMekanismTile: a container screen on a tile that adds its elements in addGuiElements().
package mekanism.client.gui;

import mekanism.common.inventory.container.tile.MekanismTileContainer;
import mekanism.common.tile.base.TileEntityMekanism;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public abstract class GuiMekanismTile<TILE extends TileEntityMekanism, CONTAINER extends MekanismTileContainer<TILE>>
        extends AbstractContainerScreen<CONTAINER> implements IGuiWrapper {
    protected final TILE tile;
    protected boolean dynamicSlots;

    protected GuiMekanismTile(CONTAINER container, Inventory inv, Component title) {
        super(container, inv, title);
        tile = container.getTileEntity();
    }

    @Override
    protected void init() {
        super.init();
        addGuiElements();
    }

    /**
     * Adds nothing here; Mekanism's version adds the tile's standard side tabs, such as upgrades.
     */
    protected void addGuiElements() {
    }

    protected void drawForegroundText(GuiGraphics graphics, int mouseX, int mouseY) {
    }

    protected void renderTitleText(GuiGraphics graphics) {
    }
}
