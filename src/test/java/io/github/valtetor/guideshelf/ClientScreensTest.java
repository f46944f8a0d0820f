/*
 * Drives the client screens with every integration installed: the inventory's books button, the
 * sorted book list, opening each book, pinning and its limit, the pinned-book buttons beside the
 * inventory, and closing the list. One game boots in boot and every test shares it. unpinAll runs
 * after each test, so pins left by one test don't move rows or buttons in later ones. pinnedInFile
 * reads the user preference file to check what was saved. A test that changes ModConfig values
 * sets them back before it ends.
 */
package io.github.valtetor.guideshelf;

import static example.GameExample.clickInRow;
import static example.GameExample.find;
import static example.GameExample.openBooksList;
import static org.junit.jupiter.api.Assertions.*;

import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.toml.TomlFormat;

import example.GameExample;

import io.github.valtetor.guideshelf.gui.BooksListScreen;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics.Drawn;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ClientScreensTest {
    /**
     * Expected list order, each entry an item id drawn as the icon and the name drawn as text.
     * Both Patchouli books share the patchouli:guide_book icon, and "bestiary of the deep" falls
     * between "Azazel's" and "Cave", so the expected sort ignores case.
     */
    static final String[][] ROWS = {
            { "alexsmobs:animal_dictionary", "Animal Dictionary" }, { "netherman:azazel_guide_book", "Azazel's Guide Book" },
            { "patchouli:guide_book", "bestiary of the deep" }, { "alexscaves:cave_book", "Cave Book" },
            { "immersiveengineering:manual", "Engineer's Manual" }, { "patchouli:guide_book", "Field Notes" },
            { "tide:fishing_journal", "Fishing Journal" }, { "guideme:guide", "Machine Guide" },
            { "starcatcher:starcatcher_guide", "Starcatcher Guide" } };

    @TempDir
    static Path gameDir;
    static Minecraft minecraft;

    @BeforeAll
    static void boot() throws Exception {
        GameExample.installMods(Set.of());
        ModLoader.load(Dist.CLIENT, gameDir);
        GameExample.startWorld();
        minecraft = Minecraft.getInstance();
    }

    @AfterEach
    void unpinAll() {
        openBooksList();
        // Renders again after each click and stops once no "Unpin" text is drawn; each click lands
        // one pixel inside where that text starts.
        for (Drawn unpin = find("Unpin"); unpin != null; unpin = find("Unpin")) minecraft.click(unpin.x() + 1, unpin.y() + 1);
    }

    static List<?> pinnedInFile() {
        // THROW_ERROR fails the test if the preference file was never written; the dotted key
        // reads pinnedBooks from the [user_pref] table.
        return TomlFormat.instance().createParser()
                .parse(gameDir.resolve("config/guide_shelf_user_pref.toml"), FileNotFoundAction.THROW_ERROR).get("user_pref.pinnedBooks");
    }

    @Test
    void booksButtonSitsAtTheConfiguredOffsetAndOpensTheList() {
        minecraft.setScreen(new InventoryScreen(minecraft.player));
        // With the mouse at 0,0 only the slot and the book icon are drawn, both at 370,186 under
        // the default offsets of -22 and -1.
        assertEquals(List.of(new Drawn("blit", "guide_shelf:textures/slot.png", 370, 186),
                new Drawn("blit", "guide_shelf:textures/book_icon.png", 370, 186)), minecraft.render(0, 0));
        // Hovering at 380,190, inside the button, adds the selected overlay at the button's own
        // position.
        assertTrue(minecraft.render(380, 190).contains(new Drawn("blit", "guide_shelf:textures/selected.png", 370, 186)));

        minecraft.click(371, 187);
        assertInstanceOf(BooksListScreen.class, minecraft.screen);
        assertEquals("Guide Shelf", minecraft.screen.getTitle().getString());

        ModConfig.patchouliFumoAsButtonIcon.set(true);
        ModConfig.booksPaneOffsetX.set(-40);
        ModConfig.booksPaneOffsetY.set(10);
        minecraft.setScreen(new InventoryScreen(minecraft.player));
        // Index 1 is the icon, drawn after the slot. Changing the offsets from -22,-1 to -40,10
        // moves it by -18 and +11: 370 - 18 = 352 and 186 + 11 = 197.
        assertEquals(new Drawn("blit", "guide_shelf:textures/patchouli_touhou.png", 352, 197), minecraft.render(0, 0).get(1));
        ModConfig.patchouliFumoAsButtonIcon.set(false);
        ModConfig.booksPaneOffsetX.set(-22);
        // Restoring the defaults keeps the button at 370,186, where the other tests expect it.
        ModConfig.booksPaneOffsetY.set(-1);
    }

    @Test
    void listShowsEveryInstalledBookSortedByNameWithoutBrackets() {
        openBooksList();
        List<Drawn> expected = new ArrayList<>();
        for (int i = 0; i < ROWS.length; i++) {
            // Rows start at y 58 and are 24 apart, so the ninth row (i = 8) sits at 58 + 192 =
            // 250; names and buttons are drawn 2 lower than the icon.
            int y = 58 + 24 * i;
            expected.addAll(List.of(new Drawn("item", ROWS[i][0], 32, y), new Drawn("text", ROWS[i][1], 56, y + 2),
                    new Drawn("text", "Open", 860, y + 2), new Drawn("text", "Pin", 770, y + 2)));
        }
        // The title and the count are drawn after the rows, and only the first expected.size()
        // draws are compared.
        expected.addAll(List.of(new Drawn("text", "Guide Shelf", 480, 12), new Drawn("text", "9 books", 20, 28)));
        assertEquals(expected, minecraft.render(0, 0).subList(0, expected.size()));
    }

    @Test
    void openOpensEachBookTheWayItsModDoes() {
        // Each pair holds a row name and the title of the screen Open should show; the guideme
        // title adds the guide's start page. Azazel's Guide Book and the Fishing Journal open
        // through the server and are covered in ServerBooksTest.
        String[][] opens = { { "Field Notes", "Field Notes" }, { "Machine Guide", "Machine Guide - machinemod:index.md" },
                { "Animal Dictionary", "Animal Dictionary" }, { "Cave Book", "Cave Book" },
                { "Engineer's Manual", "Engineer's Manual" }, { "Starcatcher Guide", "Starcatcher Guide" } };
        for (String[] open : opens) {
            openBooksList();
            clickInRow(open[0], "Open");
            assertEquals(open[1], minecraft.screen.getTitle().getString());
        }
    }

    @Test
    void pinShowsUnpinAndTheMarkerAndIsSavedUntilUnpinned() {
        openBooksList();
        clickInRow("Cave Book", "Pin");
        List<Drawn> drawn = minecraft.render(0, 0);
        // Cave Book is the fourth row (i = 3), at y 58 + 72 = 130, so its button text is at 132
        // and the pinned marker at 128.
        assertTrue(drawn.contains(new Drawn("text", "Unpin", 770, 132)));
        assertTrue(drawn.contains(new Drawn("blit", "guide_shelf:textures/pinned.png", 746, 128)));
        assertEquals(List.of("alexscaves:cave_book"), pinnedInFile());

        clickInRow("Cave Book", "Unpin");
        drawn = minecraft.render(0, 0);
        assertTrue(drawn.contains(new Drawn("text", "Pin", 770, 132)));
        // Checks every draw rather than one position, so no pinned marker may be left anywhere.
        assertTrue(drawn.stream().noneMatch(d -> d.what().endsWith("pinned.png")));
        assertEquals(List.of(), pinnedInFile());
    }

    @Test
    void aSeventhPinIsIgnored() {
        openBooksList();
        // Pins the first seven rows in list order; the seventh is the Fishing Journal, which is
        // expected to stay unpinned.
        for (int i = 0; i < 7; i++) clickInRow(ROWS[i][1], "Pin");
        assertEquals(6, pinnedInFile().size());
        assertFalse(pinnedInFile().contains("tide:fishing_journal"));
        // The Fishing Journal row (i = 6) sits at y 58 + 144 = 202, so its button text at 204 must
        // still read "Pin".
        assertTrue(minecraft.render(0, 0).contains(new Drawn("text", "Pin", 770, 204)));
    }

    @Test
    void pinnedBooksGetButtonsThatOpenThemUnlessTheRecipeBookIsShown() {
        openBooksList();
        clickInRow("Engineer's Manual", "Pin");
        // 256 is GLFW's Escape key code, which closes the list and returns to the inventory.
        minecraft.pressKey(256);
        // subList(2, 4) skips the books button's slot and icon. The pinned button sits 24 below it
        // at 370,210, with its item inset by 3.
        assertEquals(List.of(new Drawn("blit", "guide_shelf:textures/slot.png", 370, 210),
                new Drawn("item", "immersiveengineering:manual", 373, 213)), minecraft.render(0, 0).subList(2, 4));

        InventoryScreen inventory = (InventoryScreen) minecraft.screen;
        inventory.getRecipeBookComponent().toggleVisibility();
        // With the recipe book shown, only the two draws of the books button remain and the pinned
        // button is not drawn.
        assertEquals(2, minecraft.render(0, 0).size());
        minecraft.click(371, 211);
        // A click where the pinned button would be leaves the same inventory open.
        assertSame(inventory, minecraft.screen);

        inventory.getRecipeBookComponent().toggleVisibility();
        minecraft.click(371, 211);
        assertEquals("Engineer's Manual", minecraft.screen.getTitle().getString());
    }

    @Test
    void inventoryKeyOrEscapeClosesTheListBackToTheInventory() {
        // 69 is GLFW's code for E, the default inventory key, and 256 is Escape.
        for (int key : new int[] { 69, 256 }) {
            openBooksList();
            minecraft.pressKey(key);
            assertInstanceOf(InventoryScreen.class, minecraft.screen);
            assertNotNull(find("guide_shelf:textures/book_icon.png"));
        }
    }
}
