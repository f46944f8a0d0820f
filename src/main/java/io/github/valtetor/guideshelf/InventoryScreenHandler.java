/*
 * Adds a books-list button and up to six pinned-book shortcuts to the player inventory screen, and
 * keeps the pinned set both in memory and in ClientConfig. When the class loads, the discovered
 * books are filtered to those whose id appears in the saved list. pinBook and unpinBook then
 * update both the set and the saved list. onScreenInit places the list button at the configured
 * offset from the inventory panel and stacks the pinned buttons 24px apart below it.
 */
package io.github.valtetor.guideshelf;

import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.client.event.ScreenEvent;

public final class InventoryScreenHandler {
    /**
     * In-memory pins. Membership uses BookEntry equality, and saved ids with no matching
     * discovered book are left out.
     */
    private static final Set<BookEntry> pinnedBooks;

    static {
        List<BookEntry> books = BookDiscovery.findBooks(Minecraft.getInstance());
        // Runs once when the class initializes, so pinned ids are matched only against the books
        // found at that moment.
        pinnedBooks = books.stream().filter(book -> ClientConfig.pinnedBooks.get().stream().anyMatch(pinnedId -> book.bookId().toString().equals(pinnedId))).collect(Collectors.toSet());
    }

    private InventoryScreenHandler() {
    }

    public static void pinBook(BookEntry book) {
        // Caps pins at six, the number of button slots onScreenInit places; further pins are
        // silently ignored.
        if (pinnedBooks.size() >= 6) return;

        pinnedBooks.add(book);

        String id = book.bookId().toString();
        // Copying through a HashSet drops duplicate ids but loses the saved order.
        HashSet<String> newList = new HashSet<>(ClientConfig.pinnedBooks.get());
        newList.add(id);
        ClientConfig.pinnedBooks.set(newList.stream().toList());
        // Writes the updated list to the config file immediately.
        ClientConfig.pinnedBooks.save();
    }

    public static void unpinBook(BookEntry book) {
        pinnedBooks.remove(book);

        String id = book.bookId().toString();
        // Removes every copy of the id from the saved list, again via a HashSet, and then saves.
        ClientConfig.pinnedBooks.set(new HashSet<>(ClientConfig.pinnedBooks.get()).stream().filter(pinnedId -> !Objects.equals(pinnedId, id)).toList());
        ClientConfig.pinnedBooks.save();
    }

    public static boolean isBookPinned(BookEntry book) {
        return pinnedBooks.contains(book);
    }

    public static void onScreenInit(ScreenEvent.Init.Post event) {
        if (event.getScreen() instanceof InventoryScreen screen) {
            // Positions are fixed at init from the current panel origin; for example, guiLeft 100
            // with the default offset -22 gives x 78.
            int x = screen.getGuiLeft() + ClientConfig.booksPaneOffsetX.get();
            int y = screen.getGuiTop() + ClientConfig.booksPaneOffsetY.get();

            // Passes the inventory as the parent so that closing the list returns to it.
            event.addListener(new BooksListButton(x, y, button -> Minecraft.getInstance().setScreen(new BooksListScreen(screen))));

            // Order follows the set's iteration order, which is not guaranteed to match the order
            // of pinning.
            var pinnedBooksList = pinnedBooks.stream().toList();
            for (int i = 0; i < pinnedBooksList.size() && i < 6; i++) {
                // Buttons start one slot below the list button: i = 0 sits at y + 24 and i = 5 at
                // y + 144.
                int offsetY = 24 * (i + 1);
                var book = pinnedBooksList.get(i);
                event.addListener(new PinnedBookButton(book, x, y + offsetY, button -> BookDiscovery.open(Minecraft.getInstance(), book)));
            }
        }
    }

    private static class BooksListButton extends Button {
        private static final ResourceLocation BOOK_ICON = ResourceLocation.fromNamespaceAndPath("guide_shelf", "textures/book_icon.png");
        private static final ResourceLocation PATCHOULI_ICON = ResourceLocation.fromNamespaceAndPath("guide_shelf", "textures/patchouli_fumo64.png");
        private ResourceLocation selectedImg = ResourceLocation.fromNamespaceAndPath("guide_shelf", "textures/selected.png");
        private ResourceLocation slotImg = ResourceLocation.fromNamespaceAndPath("guide_shelf", "textures/slot.png");

        private final ResourceLocation imgRes;

        public BooksListButton(int x, int y, Button.OnPress onPress) {
            super(x, y, 22, 22, Component.empty(), onPress, DEFAULT_NARRATION);

            // The icon choice is read once per button, so a config change appears the next time
            // the inventory initializes.
            if (ClientConfig.patchouliFumoAsButtonIcon.get()) {
                imgRes = PATCHOULI_ICON;
            } else {
                imgRes = BOOK_ICON;
            }
        }

        @Override
        public void renderWidget(GuiGraphics gui, int mouseX, int mouseY, float partialTick) {
            // Draws the slot, then the hover highlight, then the icon, each at 22x22 over the
            // button.
            gui.blit(slotImg, this.getX(), this.getY(), 0, 0, 22, 22, 22, 22);
            if (this.isHovered())
                gui.blit(selectedImg, this.getX(), this.getY(), 0, 0, 22, 22, 22, 22);
            if (imgRes != null)
                gui.blit(imgRes, this.getX(), this.getY(), 0, 0, 22, 22, 22, 22);
        }
    }

    private static class PinnedBookButton extends Button {
        private BookEntry book;
        private ResourceLocation selectedImg = ResourceLocation.fromNamespaceAndPath("guide_shelf", "textures/selected.png");
        private ResourceLocation slotImg = ResourceLocation.fromNamespaceAndPath("guide_shelf", "textures/slot.png");


        public PinnedBookButton(BookEntry book, int x, int y, Button.OnPress onPress) {
            super(x, y, 22, 22, Component.empty(), onPress, DEFAULT_NARRATION);

            this.book = book;
        }

        @Override
        public void renderWidget(GuiGraphics gui, int mouseX, int mouseY, float partialTick) {
            // Hidden while the recipe book is open, because the positions were computed at init
            // and do not follow the panel. onPress applies the same check, so a hidden button
            // ignores clicks.
            if (Minecraft.getInstance().screen instanceof InventoryScreen screen && screen.getRecipeBookComponent().isVisible())
                return;

            gui.blit(slotImg, this.getX(), this.getY(), 0, 0, 22, 22, 22, 22);
            if (this.isHovered())
                gui.blit(selectedImg, this.getX(), this.getY(), 0, 0, 22, 22, 22, 22);

            // The item is inset 3px right and 4px down within the slot.
            if (book != null)
                gui.renderItem(book.itemStack(), this.getX() + 3, this.getY() + 4, 22, 22);
        }

        @Override
        public void onPress() {
            if (Minecraft.getInstance().screen instanceof InventoryScreen screen && screen.getRecipeBookComponent().isVisible())
                return;

            super.onPress();
        }
    }
}
