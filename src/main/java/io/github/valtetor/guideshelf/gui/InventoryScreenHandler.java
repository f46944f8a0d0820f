/*
 * Adds a button beside the inventory screen that opens the full book list, plus up to six buttons
 * below it that each open one pinned book directly. The pinned set is built once, when the class
 * is first used, from the discovered books whose ids appear in the config. Pinning and unpinning
 * change both that set and the config list, saving the config each time. The buttons are rebuilt
 * from the set on every inventory init, so a pin change shows the next time the inventory opens.
 */
package io.github.valtetor.guideshelf.gui;

import io.github.valtetor.guideshelf.BookDiscovery;
import io.github.valtetor.guideshelf.BookEntry;
import io.github.valtetor.guideshelf.ModConfig;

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
     * Holds only books discovered at class load whose id string matches a configured id;
     * configured ids with no matching discovered book never enter this set but stay in the config.
     */
    private static final Set<BookEntry> pinnedBooks;

    static {
        // Runs on first use of the class and needs the client instance, so discovery happens once
        // and later-discovered books cannot be pinned at startup.
        final List<BookEntry> books = BookDiscovery.findBooks(Minecraft.getInstance());
        pinnedBooks = books.stream().filter(book ->
                ModConfig.pinnedBooks.get().stream().anyMatch(pinnedId -> book.bookId().toString().equals(pinnedId))
        ).collect(Collectors.toSet());
    }

    private InventoryScreenHandler() {
    }

    public static void pinBook(BookEntry book) {
        // Caps pins at six; when full the call returns before touching the config, so nothing is
        // saved.
        if (pinnedBooks.size() >= 6) return;
        pinnedBooks.add(book);

        final String id = book.bookId().toString();
        // Copying into a HashSet drops duplicate ids, so pinning the same book twice leaves one
        // config entry, though the saved list order follows hash order rather than pin order.
        final HashSet<String> newList = new HashSet<>(ModConfig.pinnedBooks.get());
        newList.add(id);
        ModConfig.pinnedBooks.set(newList.stream().toList());
        ModConfig.pinnedBooks.save();
    }

    public static void unpinBook(BookEntry book) {
        pinnedBooks.remove(book);

        final String id = book.bookId().toString();
        // Removes every entry equal to the id; unpinning a book that was not pinned still rewrites
        // and saves the config.
        ModConfig.pinnedBooks.set(new HashSet<>(ModConfig.pinnedBooks.get()).stream().filter(pinnedId -> !Objects.equals(pinnedId, id)).toList());
        ModConfig.pinnedBooks.save();
    }

    public static boolean isBookPinned(BookEntry book) {
        return pinnedBooks.contains(book);
    }

    public static void onScreenInit(ScreenEvent.Init.Post event) {
        if (!(event.getScreen() instanceof InventoryScreen screen)) return;

        // Anchors the pane to the inventory's top-left corner, shifted by the configured offsets.
        int x = screen.getGuiLeft() + ModConfig.booksPaneOffsetX.get();
        int y = screen.getGuiTop() + ModConfig.booksPaneOffsetY.get();

        event.addListener(new BooksListButton(x, y, button ->
                Minecraft.getInstance().setScreen(new BooksListScreen(screen))));
        // Button order follows the set's iteration order, not the order books were pinned.
        final List<BookEntry> pinnedBooksList = pinnedBooks.stream().toList();
        for (int i = 0; i < pinnedBooksList.size() && i < 6; i++) {
            // Stacks buttons 24 px apart below the list button: the first pinned book sits at y +
            // 24 and the sixth at y + 144, leaving a 2 px gap between the 22 px slots.
            int offsetY = (24 * (i + 1));
            BookEntry book = pinnedBooksList.get(i);
            event.addListener(new PinnedBookButton(book, x, y + offsetY, button ->
                    BookDiscovery.open(Minecraft.getInstance(), book)));
        }
    }

    private static class BooksListButton extends Button {
        private static final ResourceLocation BOOK_ICON = ResourceLocation.fromNamespaceAndPath("guide_shelf", "textures/book_icon.png");
        private static final ResourceLocation PATCHOULI_ICON = ResourceLocation.fromNamespaceAndPath("guide_shelf", "textures/patchouli_touhou.png");

        private ResourceLocation selectedImg = ResourceLocation.fromNamespaceAndPath("guide_shelf", "textures/selected.png");
        private ResourceLocation slotImg = ResourceLocation.fromNamespaceAndPath("guide_shelf", "textures/slot.png");
        private final ResourceLocation imgRes;

        public BooksListButton(int x, int y, OnPress onPress) {
            super(x, y, 22, 22, Component.empty(), onPress, DEFAULT_NARRATION);
            if (ModConfig.patchouliFumoAsButtonIcon.get()) {
                imgRes = PATCHOULI_ICON;
            } else {
                imgRes = BOOK_ICON;
            }
        }

        @Override
        public void renderWidget(GuiGraphics gui, int mouseX, int mouseY, float partialTick) {
            // Each texture is drawn whole at 22 by 22; the slot goes first, the hover highlight
            // over it, and the icon on top.
            gui.blit(slotImg, getX(), getY(), 0, 0, 22, 22, 22, 22);
            if (isHovered()) {
                gui.blit(selectedImg, getX(), getY(), 0, 0, 22, 22, 22, 22);
            }
            if (imgRes != null) {
                gui.blit(imgRes, getX(), getY(), 0, 0, 22, 22, 22, 22);
            }
        }
    }

    private static class PinnedBookButton extends Button {
        private BookEntry book;

        private ResourceLocation selectedImg = ResourceLocation.fromNamespaceAndPath("guide_shelf", "textures/selected.png");
        private ResourceLocation slotImg = ResourceLocation.fromNamespaceAndPath("guide_shelf", "textures/slot.png");

        public PinnedBookButton(BookEntry book, int x, int y, OnPress onPress) {
            super(x, y, 22, 22, Component.empty(), onPress, DEFAULT_NARRATION);
            this.book = book;
        }

        @Override
        public void renderWidget(GuiGraphics gui, int mouseX, int mouseY, float partialTick) {
            // Hidden while the inventory's recipe book is open
            if (Minecraft.getInstance().screen instanceof InventoryScreen screen && screen.getRecipeBookComponent().isVisible()) return;
            gui.blit(slotImg, getX(), getY(), 0, 0, 22, 22, 22, 22);
            if (isHovered()) {
                gui.blit(selectedImg, getX(), getY(), 0, 0, 22, 22, 22, 22);
            }
            if (book != null) {
                // Insets the item 3 px so it sits inside the slot frame.
                gui.renderItem(book.itemStack(), getX() + 3, getY() + 3, 22, 22);
            }
        }

        @Override
        public void onPress() {
            // Ignores presses while the recipe book is open, matching the hidden render, so an
            // invisible button cannot be clicked.
            if (Minecraft.getInstance().screen instanceof InventoryScreen screen && screen.getRecipeBookComponent().isVisible()) return;
            super.onPress();
        }
    }
}
