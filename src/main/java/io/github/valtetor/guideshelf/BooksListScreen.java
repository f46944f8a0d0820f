/*
 * Shows a scrollable list of every book BookDiscovery finds, sorted by name, with one row per book
 * holding its item icon, a cleaned name, an open button and a pin toggle. The constructor gathers
 * and sorts the books once, and init builds the scroll panel for the current size and fills the
 * name map that rows read. The inner panel does all row drawing and clicking, using the same
 * layout arithmetic in drawPanel and mouseClicked, so the two must change together. Pin state
 * lives in InventoryScreenHandler, and closing returns to the screen that opened this one.
 */
package io.github.valtetor.guideshelf;

import com.mojang.blaze3d.vertex.Tesselator;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.client.gui.widget.ScrollPanel;

public class BooksListScreen extends Screen {
    /**
     * Screen shown again on close; when opened from the inventory button this is the
     * InventoryScreen.
     */
    private final Screen parent;

    /**
     * Fixed at construction and sorted; row i in the panel is books.get(i), and clicks map back to
     * a book by that index.
     */
    private final List<BookEntry> books = new ArrayList<>();
    private BookScrollPanel bookPanel;

    /**
     * Display names keyed by book id and filled in init; rows fall back to a placeholder for any
     * id missing here.
     */
    private final Map<ResourceLocation, String> bookNames = new HashMap<>();

    private final Component textOpen = Component.translatable("screen.guide_shelf.open");
    private final Component textPin = Component.translatable("screen.guide_shelf.pin");
    private final Component textUnpin = Component.translatable("screen.guide_shelf.unpin");

    private final ResourceLocation pinnedImageRes = ResourceLocation.fromNamespaceAndPath("guide_shelf", "textures/pinned.png");


    public BooksListScreen(Screen parent) {
        super(Component.translatable("screen.guide_shelf.title"));
        this.parent = parent;

        books.addAll(BookDiscovery.findBooks(Minecraft.getInstance()));
        // Sorts case-insensitively on the display string, so "alpha", "Beta", "gamma" stay in that
        // order instead of "Beta" coming first.
        books.sort(Comparator.comparing(entry -> entry.displayName().getString().toLowerCase()));
    }

    @Override
    protected void init() {
        super.init();

        // The panel sits 20px in from each side and runs from y 48 to 42px above the bottom;
        // render repeats these numbers for its scissor, so keep both in step. On a 400x240 screen
        // that gives 360x150 at (20,48).
        int panelX = 20;
        int panelY = 48;
        int panelW = this.width - 40;
        int panelH = this.height - 90;

        bookPanel = new BookScrollPanel(Minecraft.getInstance(), panelW, panelH, panelY, panelX);
        addRenderableWidget(bookPanel);

        for (BookEntry book : books) {
            ResourceLocation id = book.bookId();
            // Only one leading "[" and one trailing "]" are removed, so "[Guide]" becomes "Guide"
            // and "[[A]]" becomes "[A]".
            String raw = book.displayName().getString();
            // Remove square brackets at start and end
            String clean = raw.replaceAll("^\\[", "").replaceAll("\\]$", "");
            bookNames.put(id, clean);
        }
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        super.render(graphics, mouseX, mouseY, partialTick);

        graphics.drawCenteredString(this.font, this.title, this.width / 2, 12, 0xFFFFFFFF);
        // The count covers all discovered books, not only the rows visible in the panel.
        graphics.drawString(this.font, Component.literal(books.size() + " books"), 20, 28, 0xFFAAAAAA);

        int panelX = 20;
        int panelY = 48;
        int panelW = this.width - 40;
        int panelH = this.height - 90;
        // Clips rows to the panel rectangle so that rows scrolled past either edge are cut off
        // instead of being drawn over the title or below the panel.
        graphics.enableScissor(panelX, panelY, panelX + panelW, panelY + panelH);
        bookPanel.render(graphics, mouseX, mouseY, partialTick);
        graphics.disableScissor();
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        Minecraft mc = Minecraft.getInstance();
        // The inventory key toggles back: it returns to the parent and is consumed here.
        if (mc.options.keyInventory.matches(keyCode, scanCode)) {
            this.onClose();
            return true;
        }
        return super.keyPressed(keyCode, scanCode, modifiers);
    }

    @Override
    public void onClose() {
        // Restores the parent instead of closing to the game, so Escape also goes back to the
        // screen that opened this one.
        Minecraft.getInstance().setScreen(parent);
    }

    /**
     * Row layout and hit testing for the list; it reads the outer screen's books, names and texts
     * directly.
     */
    private final class BookScrollPanel extends ScrollPanel {
        /**
         * Each row is 24px tall; content height, row origins and the open button's hit area all
         * use this value.
         */
        private static final int ROW_HEIGHT = 24;
        private static final int PIN_BUTTON_WIDTH = 80;
        private static final int PIN_BUTTON_HEIGHT = 16;

        public BookScrollPanel(Minecraft client, int width, int height, int top, int left) {
            super(client, width, height, top, left);
        }

        @Override
        protected int getContentHeight() {
            // An empty list gives zero content height, and 10 books give 240px.
            return Math.max(0, books.size() * ROW_HEIGHT);
        }

        /**
         * Left empty so the panel paints no background behind the rows.
         */
        @Override
        protected void drawBackground(GuiGraphics guiGraphics, Tesselator tess, float partialTick) {
        }

        @Override
        public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
            super.render(guiGraphics, mouseX, mouseY, partialTick);
        }

        private boolean isMouseOverButton(double mouseX, double mouseY, int buttonX, int buttonY, int buttonWidth, int buttonHeight) {
            return mouseX >= buttonX && mouseX < buttonX + buttonWidth
                    && mouseY >= buttonY && mouseY < buttonY + buttonHeight;
        }

        @Override
        protected void drawPanel(GuiGraphics guiGraphics, int entryRight, int relativeY, Tesselator tess, int mouseX, int mouseY) {
            // Rows start 2px below relativeY, and mouseClicked starts at top + border -
            // scrollDistance + 2; both must describe the same row origin for clicks to land on the
            // drawn buttons.
            int y = relativeY + 2;
            for (int i = 0; i < books.size(); i++) {
                BookEntry book = books.get(i);
                // Row i starts i*24 below the first row, so row 3 starts at relativeY + 74.
                int rowY = y + i * ROW_HEIGHT;

                // Draw item icon
                ItemStack stack = book.itemStack();
                int iconX = left + 12;
                int iconY = rowY + 4;
                // The item is drawn at the origin after a translate; the push and pop keep the
                // offset from reaching later drawing.
                guiGraphics.pose().pushPose();
                guiGraphics.pose().translate(iconX, iconY, 0);
                guiGraphics.renderItem(stack, 0, 0);
                guiGraphics.renderItemDecorations(BooksListScreen.this.font, stack, 0, 0);
                guiGraphics.pose().popPose();

                ResourceLocation id = book.bookId();
                // Falls back to a placeholder when no cleaned name is stored for this id.
                String displayedName = bookNames.getOrDefault(id, "Unnamed Book");

                int textX = iconX + 24;
                int textY = rowY + 6;
                guiGraphics.drawString(BooksListScreen.this.font, Component.literal(displayedName), textX, textY, 0xFFFFFFFF);

                // The open button sits 90px in from the panel's right edge and is 80px wide,
                // leaving 10px on its right; with left 20 and width 360 it covers x 290 to 369.
                int openButtonX = left + width - 90;
                int openButtonY = rowY;
                int openButtonWidth = 80;

                // The hover highlight covers the full row height, which is the same rectangle
                // mouseClicked tests.
                if (mouseX >= openButtonX && mouseX < openButtonX + openButtonWidth &&
                        mouseY >= openButtonY && mouseY < openButtonY + ROW_HEIGHT) {
                    guiGraphics.fill(openButtonX, openButtonY, openButtonX + openButtonWidth, openButtonY + ROW_HEIGHT, 0x80FFFFFF);
                }

                guiGraphics.drawString(BooksListScreen.this.font, BooksListScreen.this.textOpen, openButtonX + 10, rowY + 6, 0xFFFFFFFF);

                // The pin button ends 4px before the open button, covering x 206 to 285 when the
                // open button starts at 290.
                int pinButtonX = openButtonX - PIN_BUTTON_WIDTH - 4; // 4px gap
                int pinButtonY = rowY + 4;

                // Pin state is read from InventoryScreenHandler on every draw, so a toggle shows
                // up on the next frame.
                boolean isPinned = InventoryScreenHandler.isBookPinned(book);
                Component pinText = isPinned ? BooksListScreen.this.textUnpin : BooksListScreen.this.textPin;

                if (mouseX >= pinButtonX && mouseX < pinButtonX + PIN_BUTTON_WIDTH &&
                        mouseY >= pinButtonY && mouseY < pinButtonY + PIN_BUTTON_HEIGHT) {
                    guiGraphics.fill(pinButtonX, pinButtonY, pinButtonX + PIN_BUTTON_WIDTH, pinButtonY + PIN_BUTTON_HEIGHT, 0x40FFFFFF);
                }

                guiGraphics.drawString(BooksListScreen.this.font, pinText, pinButtonX + 4, pinButtonY + 2, 0xFFFFFFFF);

                if (isPinned) {
                    int iconW = 16, iconH = 16;
                    int iconOffsetX = 4;
                    // The 16x16 badge sits 4px left of the pin button and 2px above it.
                    int pinnedIconX = pinButtonX - iconOffsetX - iconW;
                    int pinnedIconY = pinButtonY - 2;
                    guiGraphics.blit(pinnedImageRes, pinnedIconX, pinnedIconY, 0, 0, iconW, iconH, iconW, iconH);
                }
            }
        }

        @Override
        public boolean mouseClicked(double mouseX, double mouseY, int button) {
            // Only left clicks inside the panel are tested; anything else falls through to the
            // base panel's handling.
            if (button == 0 && isMouseOver(mouseX, mouseY)) {
                // Screen-space origin of row 0: panel top plus border, minus the scroll offset,
                // plus the same 2px that drawPanel adds.
                int y = top + border - (int) scrollDistance + 2;
                for (int i = 0; i < books.size(); i++) {
                    int rowY = y + i * ROW_HEIGHT;

                    int openButtonX = left + width - 90;
                    int openButtonY = rowY;
                    int openButtonWidth = 80;

                    // The first matching row and button wins and the click is consumed, so one
                    // click never triggers two buttons.
                    if (mouseX >= openButtonX && mouseX < openButtonX + openButtonWidth &&
                            mouseY >= openButtonY && mouseY < openButtonY + ROW_HEIGHT) {
                        BookDiscovery.open(Minecraft.getInstance(), books.get(i));
                        return true;
                    }

                    int pinButtonX = openButtonX - PIN_BUTTON_WIDTH - 4;
                    int pinButtonY = rowY + 4;

                    // The pin hit area is 4px taller than its 16px highlight and runs from rowY+4
                    // to rowY+24, the bottom of the row.
                    if (mouseX >= pinButtonX && mouseX < pinButtonX + PIN_BUTTON_WIDTH &&
                            mouseY >= pinButtonY && mouseY < pinButtonY + PIN_BUTTON_HEIGHT + 4) {

                        BookEntry book = books.get(i);
                        boolean isPinned = InventoryScreenHandler.isBookPinned(book);
                        // pinBook does nothing once six books are pinned, so clicking Pin can have
                        // no visible effect.
                        if (isPinned) {
                            InventoryScreenHandler.unpinBook(book);
                        } else {
                            InventoryScreenHandler.pinBook(book);
                        }
                        return true;
                    }
                }
            }
            return super.mouseClicked(mouseX, mouseY, button);
        }

        @Override
        public NarrationPriority narrationPriority() {
            // The panel adds nothing to narration.
            return NarrationPriority.NONE;
        }

        @Override
        public void updateNarration(NarrationElementOutput output) {
        }
    }
}
