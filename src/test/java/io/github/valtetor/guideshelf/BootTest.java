/*
 * Boots a client with every integration installed except Tide, then checks the config files the
 * loader writes, which integrations the mod reports as loaded, and that the Fishing Journal row
 * and its packet do nothing without Tide. The game directory and the player are static and shared
 * by both tests, and boot sets them up once.
 */
package io.github.valtetor.guideshelf;

import static example.GameExample.find;
import static org.junit.jupiter.api.Assertions.*;

import com.li64.tide.Tide;

import example.GameExample;

import io.github.valtetor.guideshelf.network.OpenFishingJournalPacket;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.network.PacketDistributor;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Boots the game with every other mod but Tide. */
class BootTest {
    @TempDir
    static Path gameDir;
    static ServerPlayer player;

    @BeforeAll
    static void boot() throws Exception {
        // Leaving out "tide" makes installMods skip both ModLoader.install("tide") and the
        // registration of tide:fishing_journal.
        GameExample.installMods(Set.of("tide"));
        ModLoader.load(Dist.CLIENT, gameDir);
        player = GameExample.startWorld();
    }

    @Test
    void loaderWritesBothConfigFilesAndSeesOnlyTheInstalledMods() throws Exception {
        String common = Files.readString(gameDir.resolve("config/guide_shelf-common.toml"));
        assertTrue(common.startsWith("[config]"));
        for (String line : List.of("#Show Patchouli as book list button icon", "patchouliAsButtonIcon = false",
                "customBookIds = []", "ignoredBookIds = []", "pinnedBooksXOffset = -22", "pinnedBooksYOffset = -1",
                "removeGuideItemsOnLogIn = true", "#If true, disables Azazel Guide item drop.", "disableAzazelGuideDrop = true"))
            assertTrue(common.contains(line), line);
        String userPref = Files.readString(gameDir.resolve("config/guide_shelf_user_pref.toml"));
        assertTrue(userPref.startsWith("[user_pref]") && userPref.contains("pinnedBooks = []"), userPref);

        // The flags are in the order listed, so only the last one, tideLoaded, is expected to be
        // false.
        assertEquals(List.of(true, true, true, true, true, true, true, false), List.of(ModCommon.patchouliLoaded, ModCommon.guidemeLoaded,
                ModCommon.alexMobsLoaded, ModCommon.alexCavesLoaded, ModCommon.immersiveEngineeringLoaded,
                ModCommon.starcatcherLoaded, ModCommon.nethermanLoaded, ModCommon.tideLoaded));
    }

    @Test
    void withoutTideThereIsNoJournalRowAndItsPacketDoesNothing() {
        GameExample.openBooksList();
        // Eight books: ClientScreensTest expects nine rows with every mod installed, and the
        // Fishing Journal is not among them here.
        assertNotNull(find("8 books"));
        assertNull(find("Fishing Journal"));

        // Kept so the test can show that the packet neither replaces the screen nor sends anything
        // through the player's triggers or Tide's network.
        Screen list = Minecraft.getInstance().screen;
        PacketDistributor.sendToServer(new OpenFishingJournalPacket());
        assertSame(list, Minecraft.getInstance().screen);
        assertEquals(List.of(), player.triggers);
        assertEquals(List.of(), Tide.NETWORK.sent);
    }
}
