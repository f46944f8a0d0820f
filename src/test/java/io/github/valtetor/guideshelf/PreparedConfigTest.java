/*
 * Writes both config files before the mod loads, as a player would, and checks how they are read:
 * custom book ids with bad entries, pins restored at start, and reloads of the common config
 * changing the list. The @Order tests run as 1, 2, 3 because each one builds on the config the one
 * before it left. pinsAreReadBackAtStart has no @Order, so JUnit's OrderAnnotation orderer gives
 * it the default order and runs it after the others.
 */
package io.github.valtetor.guideshelf;

import static example.GameExample.find;
import static org.junit.jupiter.api.Assertions.*;

import example.GameExample;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics.Drawn;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

/** Boots the game with config files written beforehand, as a player would edit them. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class PreparedConfigTest {
    /**
     * Collects standard error, where the warnings about bad customBookIds entries are expected to
     * appear.
     */
    static final ByteArrayOutputStream LOG = new ByteArrayOutputStream();

    @TempDir
    static Path gameDir;
    static Path common;

    @BeforeAll
    static void boot() throws Exception {
        common = Files.createDirectories(gameDir.resolve("config")).resolve("guide_shelf-common.toml");
        Files.writeString(common, "[config]\ncustomBookIds = [\"minecraft:writable_book\", \"Not An Id!\", \"mymod:nothing_here\"]\n");
        Files.writeString(gameDir.resolve("config/guide_shelf_user_pref.toml"), "[user_pref]\npinnedBooks = [\"alexsmobs:animal_dictionary\"]\n");
        // Redirected before loading, so warnings printed while the config is first read are
        // captured; autoflush keeps LOG up to date.
        System.setErr(new PrintStream(LOG, true));
        GameExample.installMods(Set.of());
        ModLoader.load(Dist.CLIENT, gameDir);
        GameExample.startWorld();
    }

    static void reload(String key, String value) throws Exception {
        // Rewrites each existing "key = ..." line and reloads the file. replaceAll only changes
        // lines already present, so a key missing from the file is left as it was.
        Files.writeString(common, Files.readString(common).replaceAll(key + " = .*", key + " = " + value));
        ModLoader.reloadConfig("guide_shelf-common.toml");
    }

    @Test
    @Order(1)
    void customIdsAddTheirItemsAndSkipMalformedOrUnresolvedEntries() {
        GameExample.openBooksList();
        // Ten books: the nine installed ones plus minecraft:writable_book; "Not An Id!" and
        // mymod:nothing_here add none.
        assertNotNull(find("10 books"));
        assertTrue(LOG.toString().contains("Ignoring malformed customBookIds entry 'Not An Id!'"), LOG.toString());
        assertTrue(LOG.toString().contains("Book id 'mymod:nothing_here' does not resolve"), LOG.toString());

        GameExample.clickInRow("Book and Quill", "Open");
        assertEquals("Book and Quill", Minecraft.getInstance().screen.getTitle().getString());
    }

    @Test
    void pinsAreReadBackAtStart() {
        Minecraft.getInstance().setScreen(new InventoryScreen(Minecraft.getInstance().player));
        assertTrue(Minecraft.getInstance().render(0, 0).contains(new Drawn("item", "alexsmobs:animal_dictionary", 373, 213)));
    }

    @Test
    @Order(2)
    void reloadedCustomIdsShowTheNextTimeTheListOpens() throws Exception {
        reload("customBookIds", "[\"minecraft:stone\"]");
        GameExample.openBooksList();
        assertNotNull(find("Stone"));
        assertNull(find("Book and Quill"));
    }

    @Test
    @Order(3)
    void ignoredIdsHideBooksWhereverTheyComeFrom() throws Exception {
        reload("ignoredBookIds", "[\"examplemod:field_notes\", \"machinemod:guide\", \"alexsmobs:animal_dictionary\", \"minecraft:stone\"]");
        GameExample.openBooksList();
        // After test 2 the list has ten books, with Stone in place of Book and Quill; hiding the
        // four ignored ids leaves six, including the Patchouli field_notes book, which is not an
        // item.
        assertNotNull(find("6 books"));
        for (String name : List.of("Field Notes", "Machine Guide", "Animal Dictionary", "Stone")) assertNull(find(name), name);
    }
}
