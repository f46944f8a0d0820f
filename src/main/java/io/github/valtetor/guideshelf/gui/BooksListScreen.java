/*
 * Client screen listing every guide book found by BookDiscovery, sorted by name, with an Open
 * control and a Pin or Unpin control on each row. The constructor collects and sorts the books
 * once. init builds the BookScrollPanel and a map of display names with brackets removed, and
 * render draws the title, the count and the clipped panel. The inner panel draws rows in drawPanel
 * and hit-tests clicks in mouseClicked using the same row and button arithmetic, so the two must
 * change together. Pin state is read from and written to InventoryScreenHandler, and closing
 * returns to the screen that opened this one.
 */
package io.github.valtetor.guideshelf.gui;

import com.mojang.blaze3d.vertex.Tesselator;

import io.github.valtetor.guideshelf.BookDiscovery;
import io.github.valtetor.guideshelf.BookEntry;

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

    private final Screen parent;
    /**
     * Filled once in the constructor; row i in the panel is index i in this list.
     */
    private final List<BookEntry> books = new ArrayList<>();

    private BookScrollPanel bookPanel;

    /**
     * Keyed by book ID, so two books that share an ID both show whichever name was stored last.
     */
    private final Map<ResourceLocation, String> bookNames = new HashMap<>();

    private final Component textOpen = Component.translatable("screen.guide_shelf.open");
    private final Component textPin = Component.translatable("screen.guide_shelf.pin");
    private final Component textUnpin = Component.translatable("screen.guide_shelf.unpin");

    private final ResourceLocation pinnedImageRes = ResourceLocation.fromNamespaceAndPath("guide_shelf", "textures/pinned.png");

    public BooksListScreen(Screen parent) {
        super(Component.translatable("screen.guide_shelf.title"));
        this.parent = parent;
        this.books.addAll(BookDiscovery.findBooks(Minecraft.getInstance()));
        // Sorting by the lowercased display string makes the order ignore case, e.g. "apple" comes
        // before "Book".
        this.books.sort(Comparator.comparing(book -> book.displayName().getString().toLowerCase()));
    }

    @Override
    protected void init() {
        super.init();

        // These give 20-pixel side margins, a list starting 48 pixels down and 42 pixels left
        // below it. For example, a 400 by 240 screen gives a 360 by 150 panel at (20, 48). init
        // runs again on resize, so the panel is rebuilt at the new size.
        int panelX = 20;
        int panelY = 48;
        int panelW = this.width - 40;
        int panelH = this.height - 90;

        bookPanel = new BookScrollPanel(Minecraft.getInstance(), panelW, panelH, panelY, panelX);

        // Add it as a renderable widget
        addRenderableWidget(bookPanel);

        // Populate the book names map, stripping surrounding brackets
        for (var book : books) {
            var id = book.bookId();
            var raw = book.displayName().getString();
            // Only one leading "[" and one trailing "]" are removed: "[Guide]" becomes "Guide",
            // but "Guide]]" becomes "Guide]".
            var name = raw.replaceAll("^\\[", "").replaceAll("\\]$", "");
            bookNames.put(id, name);
        }
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        super.render(graphics, mouseX, mouseY, partialTick);
        graphics.drawCenteredString(this.font, this.title, this.width / 2, 12, 0xFFFFFFFF);

        // Add book count text
        graphics.drawString(this.font, Component.literal(books.size() + " books"), 20, 28, 0xFFAAAAAA);

        // Render the scroll panel clipped to its area
        int panelX = 20;
        // These values must match the ones in init, or the scissor clip would not line up with the
        // panel.
        int panelY = 48;
        int panelW = this.width - 40;
        int panelH = this.height - 90;

        // The scissor hides rows scrolled above or below the panel, so they do not draw over the
        // title or the space beneath.
        graphics.enableScissor(panelX, panelY, panelX + panelW, panelY + panelH);
        bookPanel.render(graphics, mouseX, mouseY, partialTick);
        graphics.disableScissor();
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        Minecraft mc = Minecraft.getInstance();
        // The inventory key closes the screen, just as Escape would.
        if (mc.options.keyInventory.matches(keyCode, scanCode)) {
            this.onClose();
            return true;
        }
        return super.keyPressed(keyCode, scanCode, modifiers);
    }

    @Override
    public void onClose() {
        // This returns to the opening screen instead of closing every screen.
        Minecraft.getInstance().setScreen(parent);
    }

    // Inner custom scroll widget
    private final class BookScrollPanel extends ScrollPanel {
        /**
         * Row pitch in pixels; drawing and click handling both multiply the row index by it.
         */
        private static final int ROW_HEIGHT = 24;
        private static final int PIN_BUTTON_WIDTH = 80;
        private static final int PIN_BUTTON_HEIGHT = 16;

        public BookScrollPanel(Minecraft client, int width, int height, int top, int left) {
            super(client, width, height, top, left);
        }

        @Override
        protected int getContentHeight() {
            // Ten books give 240 pixels, which ScrollPanel uses to size the scrolling range.
            return Math.max(0, books.size() * ROW_HEIGHT);
        }

        @Override
        protected void drawBackground(GuiGraphics guiGraphics, Tesselator tess, float partialTick) {
            // No background
        }

        @Override
        public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
            super.render(guiGraphics, mouseX, mouseY, partialTick);
        }

        private boolean isMouseOverButton(double mouseX, double mouseY, int buttonX, int buttonY, int buttonWidth, int buttonHeight) {
            return mouseX >= buttonX && mouseX < buttonX + buttonWidth &&
                    mouseY >= buttonY && mouseY < buttonY + buttonHeight;
        }

        @Override
        protected void drawPanel(GuiGraphics guiGraphics, int entryRight, int relativeY, Tesselator tess, int mouseX, int mouseY) {
            // relativeY is the scrolled top of the content, supplied by ScrollPanel. The 2-pixel
            // offset is repeated in mouseClicked.
            int y = relativeY + 2;

            for (int i = 0; i < books.size(); i++) {
                var book = books.get(i);
                // Every row is drawn, including rows scrolled out of view; the scissor in render
                // clips them.
                int rowY = y + (i * ROW_HEIGHT);

                // Draw icon
                ItemStack stack = book.itemStack();
                int iconX = left + 12;
                int iconY = rowY + 4;

                guiGraphics.pose().pushPose();
                guiGraphics.pose().translate(iconX, iconY, 0.0F);
                guiGraphics.renderItem(stack, 0, 0);
                guiGraphics.renderItemDecorations(font, stack, 0, 0);
                guiGraphics.pose().popPose();

                // Draw name
                ResourceLocation id = book.bookId();
                // The fallback appears only when init has not stored a name for this ID.
                String displayedName = bookNames.getOrDefault(id, "Unnamed Book");

                int textX = iconX + 24;
                int textY = rowY+6;
                guiGraphics.drawString(font, Component.literal(displayedName), textX, textY, 0xFFFFFFFF);

                // The Open button sits 10 pixels in from the panel's right edge and spans the full
                // row height. With left 20 and width 360 it covers x 290 to 369.
                int openButtonX = left + width - 90;
                int openButtonY = rowY;
                int openButtonWidth = 80;

                boolean openHovered = mouseX >= openButtonX && mouseX < openButtonX + openButtonWidth &&
                        mouseY >= openButtonY && mouseY < openButtonY + ROW_HEIGHT;
                if (openHovered) {
                    guiGraphics.fill(openButtonX, openButtonY, openButtonX + openButtonWidth, openButtonY + ROW_HEIGHT, 0x80FFFFFF);
                }
                guiGraphics.drawString(font, textOpen, openButtonX + 10, rowY+6, 0xFFFFFFFF);

                // The Pin button sits 4 pixels left of Open and starts 4 pixels below the row top,
                // so in the same example it covers x 206 to 285.
                int pinButtonX = openButtonX - PIN_BUTTON_WIDTH - 4;
                int pinButtonY = rowY + 4;
                boolean isPinned = InventoryScreenHandler.isBookPinned(book);
                Component pinText = isPinned ? textUnpin : textPin;

                boolean hovered = mouseX >= pinButtonX && mouseX < pinButtonX + PIN_BUTTON_WIDTH &&
                        mouseY >= pinButtonY && mouseY < pinButtonY + PIN_BUTTON_HEIGHT;

                if (hovered) {
                    guiGraphics.fill(pinButtonX, pinButtonY, pinButtonX + PIN_BUTTON_WIDTH, pinButtonY + PIN_BUTTON_HEIGHT, 0x40FFFFFF);
                }
                guiGraphics.drawString(font, pinText, pinButtonX + 4, pinButtonY + 2, 0xFFFFFFFF);

                // Draw pinned icon if book is pinned
                if (isPinned) {
                    int iconW = 16;
                    int iconH = 16;

                    int iconOffsetX = 4;

                    // The pinned marker is drawn 4 pixels left of the Pin button and 2 pixels
                    // above it, at x 186 in the example.
                    int pinnedIconX = pinButtonX - iconOffsetX - iconW;
                    int pinnedIconY = pinButtonY - 2;

                    guiGraphics.blit(pinnedImageRes, pinnedIconX, pinnedIconY, 0.0F, 0.0F, iconW, iconH, iconW, iconH);
                }
            }
        }

        @Override
        public boolean mouseClicked(double mouseX, double mouseY, int button) {
            // Only left clicks inside the panel area are tested, so rows scrolled out of sight
            // cannot be hit.
            if (button == 0 && isMouseOver(mouseX, mouseY)) {
                // This rebuilds the top of the first row the same way drawPanel gets it, from top
                // plus border minus the scroll amount, plus the 2-pixel offset.
                int y = top + border - (int)scrollDistance + 2;

                for (int i = 0; i < books.size(); i++) {
                    int rowY = y + ( i * ROW_HEIGHT);

                    int openButtonX = left + width - 90;
                    int openButtonY = rowY;
                    int openButtonWidth = 80;

                    // A hit opens the book through BookDiscovery and consumes the click.
                    if (mouseX >= openButtonX && mouseX < openButtonX + openButtonWidth &&
                            mouseY >= openButtonY && mouseY < openButtonY + ROW_HEIGHT) {
                        BookDiscovery.open(Minecraft.getInstance(), books.get(i));
                        return true;
                    }

                    int pinButtonX = openButtonX - PIN_BUTTON_WIDTH - 4;
                    int pinButtonY = rowY + 4;

                    // The clickable Pin area is 20 pixels tall, 4 more than the drawn 16. It
                    // reaches from rowY + 4 to the top of the next row.
                    if (mouseX >= pinButtonX && mouseX < pinButtonX + PIN_BUTTON_WIDTH &&
                            mouseY >= pinButtonY && mouseY < pinButtonY + PIN_BUTTON_HEIGHT + 4) {
                        var book = books.get(i);
                        var isPinned = InventoryScreenHandler.isBookPinned(book);
                        // The click toggles the stored pin state. The label changes on the next
                        // drawPanel, which reads the state again.
                        if (isPinned) {
                            InventoryScreenHandler.unpinBook(book);
                        } else {
                            InventoryScreenHandler.pinBook(book);
                        }
                        return true;
                    }
                }
            }
            // Clicks that hit no control fall back to ScrollPanel's own handling.
            return super.mouseClicked(mouseX, mouseY, button);
        }

        @Override
        public NarratableEntry.NarrationPriority narrationPriority() {
            // NONE keeps the panel out of screen narration, and updateNarration writes nothing to
            // match.
            return NarratableEntry.NarrationPriority.NONE;
        }

        @Override
        public void updateNarration(NarrationElementOutput output) {
            // Custom scroll panel doesn't need narration
        }
    }
}
