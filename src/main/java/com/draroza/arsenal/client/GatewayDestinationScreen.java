/*
 * Client screen for the gateway gun held in one hand. The left column edits a target dimension,
 * block position and name, and the right column pages through the gun's saved locations five at a
 * time. Apply, clear, save, select and delete each send a packet to the server, which finds the
 * gun only by whether it is in the off hand. The screen sees the server's changes by comparing the
 * held stack's save list with lastSaves every tick and rebuilding on any difference. captureFields
 * copies the typed text into the *Val strings before each rebuild or resize, so init can put it
 * back into the new boxes.
 */
package com.draroza.arsenal.client;

import com.draroza.arsenal.data.GatewayLocation;
import com.draroza.arsenal.item.OblivionGatewayGunItem;
import com.draroza.arsenal.net.GatewayDestinationPacket;
import com.draroza.arsenal.net.GatewaySavePacket;
import com.draroza.arsenal.registry.ModComponents;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.PacketDistributor;

/** Lets a player set the gateway gun's destination and manage its saved locations, five per page. */
public class GatewayDestinationScreen extends Screen {
    /**
     * Saved-location rows per page; it also sets the page maths and the vertical place of the
     * paging buttons.
     */
    private static final int ROWS = 5;
    /**
     * Width of each column; the columns sit on either side of the centre with a 5 pixel gap.
     */
    private static final int COL_W = 160;

    private final InteractionHand hand;
    private EditBox dimBox;
    private EditBox xBox;
    private EditBox yBox;
    private EditBox zBox;
    private EditBox nameBox;

    /**
     * Box contents kept across rebuilds, because init creates fresh EditBox objects each time.
     */
    private String dimVal;
    private String xVal;
    private String yVal;
    private String zVal;
    private String nameVal = "";

    private int page;
    /**
     * Snapshot of the save list the current rows were built from; row buttons index into it and
     * tick compares against it.
     */
    private List<GatewayLocation> lastSaves = List.of();

    private GatewayDestinationScreen(InteractionHand hand, String dim, BlockPos pos) {
        super(Component.translatable("screen.draroza.gateway_title"));
        this.hand = hand;
        this.dimVal = dim;
        this.xVal = Integer.toString(pos.getX());
        this.yVal = Integer.toString(pos.getY());
        this.zVal = Integer.toString(pos.getZ());
    }

    /**
     * Prefills with the gun's stored destination if it has one, otherwise with the player's own
     * dimension and block position; without a player and level it opens nothing.
     */
    public static void open(InteractionHand hand, ItemStack stack) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null || mc.level == null) return;
        String dim = mc.level.dimension().location().toString();
        BlockPos pos = mc.player.blockPosition();
        if (OblivionGatewayGunItem.hasDestination(stack)) {
            dim = stack.get(ModComponents.GATEWAY_DIM.get());
            // The position is stored as a packed long and unpacked here.
            pos = BlockPos.of(stack.get(ModComponents.GATEWAY_POS.get()));
        }
        mc.setScreen(new GatewayDestinationScreen(hand, dim, pos));
    }

    /**
     * Reads the held stack on every call, so it reflects updates the server has made to the item.
     */
    private List<GatewayLocation> currentSaves() {
        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null) return List.of();
        return OblivionGatewayGunItem.saves(mc.player.getItemInHand(hand));
    }

    /**
     * Each box is null-checked because captureFields may run before init has created it.
     */
    private void captureFields() {
        if (dimBox != null) dimVal = dimBox.getValue();
        if (xBox != null) xVal = xBox.getValue();
        if (yBox != null) yVal = yBox.getValue();
        if (zBox != null) zVal = zBox.getValue();
        if (nameBox != null) nameVal = nameBox.getValue();
    }

    @Override
    protected void init() {
        int cx = this.width / 2;
        // The layout is anchored 82 pixels above the vertical centre; render repeats the same sums
        // so its labels line up with these widgets.
        int top = this.height / 2 - 82;
        int left = cx - COL_W - 5;
        int right = cx + 5;

        // Destination inputs.
        dimBox = new EditBox(this.font, left, top + 12, COL_W - 24, 20,
                Component.translatable("screen.draroza.gateway_dimension"));
        dimBox.setMaxLength(128);
        dimBox.setValue(dimVal);
        addRenderableWidget(dimBox);
        addRenderableWidget(Button.builder(Component.literal(">"), b -> cycleDimension())
                .bounds(left + COL_W - 20, top + 12, 20, 20).build());

        xBox = coordBox(left, top + 52, "X", xVal);
        yBox = coordBox(left + 55, top + 52, "Y", yVal);
        zBox = coordBox(left + 110, top + 52, "Z", zVal);

        addRenderableWidget(Button.builder(Component.translatable("screen.draroza.gateway_here"),
                b -> fillHere()).bounds(left, top + 76, COL_W, 20).build());

        nameBox = new EditBox(this.font, left, top + 104, COL_W, 20,
                Component.translatable("screen.draroza.gateway_name"));
        nameBox.setMaxLength(GatewayLocation.MAX_NAME);
        nameBox.setHint(Component.translatable("screen.draroza.gateway_name").withStyle(ChatFormatting.DARK_GRAY));
        nameBox.setValue(nameVal);
        addRenderableWidget(nameBox);
        addRenderableWidget(Button.builder(Component.translatable("screen.draroza.gateway_save"),
                b -> saveCurrent()).bounds(left, top + 128, COL_W, 20).build());

        addRenderableWidget(Button.builder(Component.translatable("screen.draroza.gateway_set"), b -> apply())
                .bounds(left, top + 152, 78, 20).build());
        addRenderableWidget(Button.builder(Component.translatable("gui.cancel"), b -> onClose())
                .bounds(left + 80 + 2, top + 152, 78, 20).build());
        addRenderableWidget(Button.builder(Component.translatable("screen.draroza.gateway_clear"),
                b -> clearDestination()).bounds(left, top + 176, COL_W, 20).build());

        // Saved locations.
        List<GatewayLocation> saves = currentSaves();
        lastSaves = saves;
        // Ceiling division: 11 saves give (11 + 4) / 5 = 3 pages, and 0 saves give 0, which is
        // raised to 1.
        int pages = Math.max(1, (saves.size() + ROWS - 1) / ROWS);
        // Keeps page in range after the list shrinks; with 10 saves, a stored page of 2 falls back
        // to 1.
        page = Math.max(0, Math.min(page, pages - 1));
        // curDim stays null when the gun has no destination, so no row can be marked active.
        String curDim = null;
        long curPos = 0L;
        Minecraft mc = Minecraft.getInstance();
        if (mc.player != null) {
            ItemStack gun = mc.player.getItemInHand(hand);
            if (OblivionGatewayGunItem.hasDestination(gun)) {
                curDim = gun.get(ModComponents.GATEWAY_DIM.get());
                curPos = gun.get(ModComponents.GATEWAY_POS.get());
            }
        }
        for (int row = 0; row < ROWS; row++) {
            // Index into the full list; for example, page 1, row 3 is save 8.
            int idx = page * ROWS + row;
            // Stops early on a partial last page.
            if (idx >= saves.size()) break;
            GatewayLocation loc = saves.get(idx);
            int y = top + 12 + row * 24;
            // A row turns green only when both its dimension and its packed position match the
            // gun's current destination.
            boolean active = loc.dim().equals(curDim) && loc.pos() == curPos;
            // The label is cut to 128 pixels of text, and the full name stays in the tooltip.
            MutableComponent label = Component.literal(this.font.plainSubstrByWidth(loc.name(), 128));
            if (active) label.withStyle(ChatFormatting.GREEN);
            // idx is captured per row and points into lastSaves as it was when the buttons were
            // built.
            Button pick = Button.builder(label, b -> select(idx)).bounds(right, y, COL_W - 22, 20).build();
            pick.setTooltip(Tooltip.create(Component.literal(
                    loc.name() + "\n" + loc.dim() + "  " + loc.blockPos().toShortString())));
            addRenderableWidget(pick);
            Button del = Button.builder(Component.literal("x").withStyle(ChatFormatting.RED), b -> delete(idx))
                    .bounds(right + COL_W - 20, y, 20, 20).build();
            del.setTooltip(Tooltip.create(Component.translatable("screen.draroza.gateway_delete")));
            addRenderableWidget(del);
        }
        Button prev = Button.builder(Component.literal("<"), b -> {
            // Typed text must be saved before rebuildWidgets runs init, which replaces the boxes.
            captureFields();
            page--;
            rebuildWidgets();
        }).bounds(right, top + 12 + ROWS * 24 + 4, 30, 20).build();
        Button next = Button.builder(Component.literal(">"), b -> {
            captureFields();
            page++;
            rebuildWidgets();
        }).bounds(right + COL_W - 30, top + 12 + ROWS * 24 + 4, 30, 20).build();
        // The paging buttons are disabled at either end, so page cannot leave the range set above.
        prev.active = page > 0;
        next.active = page < pages - 1;
        addRenderableWidget(prev);
        addRenderableWidget(next);

        setInitialFocus(dimBox);
    }

    private EditBox coordBox(int x, int y, String label, String value) {
        EditBox box = new EditBox(this.font, x, y, 50, 20, Component.literal(label));
        // Nine characters fit a sign and the largest clamped coordinate.
        box.setMaxLength(9);
        // Allows an optional leading minus and digits only, so an empty box or a lone "-" is
        // possible, and typedPos must handle it.
        box.setFilter(s -> s.matches("-?\\d*"));
        box.setValue(value);
        addRenderableWidget(box);
        return box;
    }

    private void cycleDimension() {
        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null) return;
        List<String> dims = new ArrayList<>();
        // The candidates are the dimensions the client connection knows about, sorted so the cycle
        // order stays the same.
        mc.player.connection.levels().forEach(k -> dims.add(k.location().toString()));
        if (dims.isEmpty()) return;
        dims.sort(String::compareTo);
        // An unknown or edited value gives -1, so (i + 1) picks the first entry, and the last
        // entry wraps back to the first.
        int i = dims.indexOf(dimBox.getValue().trim());
        dimBox.setValue(dims.get((i + 1) % dims.size()));
    }

    private void fillHere() {
        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null || mc.level == null) return;
        BlockPos p = mc.player.blockPosition();
        dimBox.setValue(mc.level.dimension().location().toString());
        xBox.setValue(Integer.toString(p.getX()));
        yBox.setValue(Integer.toString(p.getY()));
        zBox.setValue(Integer.toString(p.getZ()));
    }

    private BlockPos typedPos() {
        try {
            int x = Integer.parseInt(xBox.getValue().trim());
            int y = Integer.parseInt(yBox.getValue().trim());
            int z = Integer.parseInt(zBox.getValue().trim());
            // Clamps x and z to ±29,999,000 and y to -2048..2047, so a typed y of 5000 becomes
            // 2047.
            return new BlockPos(Math.max(-29_999_000, Math.min(29_999_000, x)),
                    Math.max(-2048, Math.min(2047, y)),
                    Math.max(-29_999_000, Math.min(29_999_000, z)));
        } catch (NumberFormatException ignored) {
            // An empty box or a bare "-" fails to parse; then apply and save do nothing.
            return null;
        }
    }

    private void apply() {
        BlockPos p = typedPos();
        if (p == null) return;
        // Sends the trimmed dimension text as typed and closes the screen at once.
        PacketDistributor.sendToServer(new GatewayDestinationPacket(hand == InteractionHand.OFF_HAND,
                dimBox.getValue().trim(), p.getX(), p.getY(), p.getZ()));
        onClose();
    }

    private void clearDestination() {
        // An empty dimension with zero coordinates is the request that clears the destination.
        PacketDistributor.sendToServer(new GatewayDestinationPacket(hand == InteractionHand.OFF_HAND, "", 0, 0, 0));
        onClose();
    }

    private void saveCurrent() {
        BlockPos p = typedPos();
        if (p == null) return;
        // The index argument is 0 for SAVE; the new entry shows up once tick sees the gun's list
        // change.
        PacketDistributor.sendToServer(new GatewaySavePacket(hand == InteractionHand.OFF_HAND, GatewaySavePacket.SAVE, 0,
                nameBox.getValue().trim(), dimBox.getValue().trim(), p.asLong()));
        nameBox.setValue("");
    }

    private void select(int index) {
        // Bounds are checked against the snapshot that built the row buttons.
        if (index < 0 || index >= lastSaves.size()) return;
        GatewayLocation loc = lastSaves.get(index);
        // Fills the inputs locally as well as sending SELECT, so the boxes show the choice before
        // the server answers.
        dimBox.setValue(loc.dim());
        BlockPos p = loc.blockPos();
        xBox.setValue(Integer.toString(p.getX()));
        yBox.setValue(Integer.toString(p.getY()));
        zBox.setValue(Integer.toString(p.getZ()));
        // Also tell the server to select this saved location.
        PacketDistributor.sendToServer(new GatewaySavePacket(hand == InteractionHand.OFF_HAND, GatewaySavePacket.SELECT, index, "", "", 0L));
    }

    private void delete(int index) {
        // Only the index is sent; the row disappears when tick sees the updated list.
        PacketDistributor.sendToServer(new GatewaySavePacket(hand == InteractionHand.OFF_HAND, GatewaySavePacket.DELETE, index, "", "", 0L));
    }

    @Override
    public void tick() {
        super.tick();
        // Rebuild when the gun's saved list changes, preserving the typed fields.
        if (!currentSaves().equals(lastSaves)) {
            captureFields();
            rebuildWidgets();
        }
    }

    @Override
    public void resize(Minecraft mc, int w, int h) {
        // Typed text is saved first because super.resize rebuilds every widget through init.
        captureFields();
        super.resize(mc, w, h);
    }

    @Override
    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        super.render(g, mouseX, mouseY, partialTick);
        int cx = this.width / 2;
        int top = this.height / 2 - 82;
        int left = cx - COL_W - 5;
        int right = cx + 5;
        g.drawCenteredString(this.font, this.title, cx, top - 12, 0xFFFFFF);
        g.drawString(this.font, Component.translatable("screen.draroza.gateway_dimension"), left, top + 2, 0xA0A0A0);
        g.drawString(this.font, "X", left, top + 42, 0xA0A0A0);
        g.drawString(this.font, "Y", left + 55, top + 42, 0xA0A0A0);
        g.drawString(this.font, "Z", left + 110, top + 42, 0xA0A0A0);
        // Shows the number of saves against GatewayLocation.MAX_SAVED.
        g.drawString(this.font,
                Component.translatable("screen.draroza.gateway_saved_title", lastSaves.size(), GatewayLocation.MAX_SAVED),
                right, top + 2, 0xA0A0A0);
        if (lastSaves.isEmpty()) {
            g.drawString(this.font, Component.translatable("screen.draroza.gateway_saved_empty")
                    .withStyle(ChatFormatting.DARK_GRAY), right + 4, top + 18, 0x808080);
        } else {
            int pages = Math.max(1, (lastSaves.size() + ROWS - 1) / ROWS);
            // The page counter is 1-based for display, while page itself starts at 0.
            g.drawCenteredString(this.font, (page + 1) + " / " + pages, right + COL_W / 2, top + 12 + ROWS * 24 + 10, 0xA0A0A0);
        }
    }

    @Override
    public boolean isPauseScreen() {
        // Returning false means the screen does not pause the game in single player.
        return false;
    }
}
