/*
 * Checks that guide books are taken from a player's inventory at login and are kept when
 * removeGuideItemsOnLogIn is off. Before the mod loads, boot writes a common config that names
 * minecraft:writable_book as a custom book id, so that vanilla item also counts as a guide.
 */
package io.github.valtetor.guideshelf;

import static example.GameExample.held;
import static example.GameExample.stack;
import static org.junit.jupiter.api.Assertions.*;

import example.GameExample;

import guideme.Guides;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import vazkii.patchouli.api.PatchouliAPI;

class LoginTest {
    @TempDir
    static Path gameDir;

    @BeforeAll
    static void boot() throws Exception {
        Files.writeString(Files.createDirectories(gameDir.resolve("config")).resolve("guide_shelf-common.toml"),
                "[config]\ncustomBookIds = [\"minecraft:writable_book\"]\n");
        GameExample.installMods(Set.of());
        ModLoader.load(Dist.CLIENT, gameDir);
    }

    static ItemStack[] books() {
        // Builds new stacks on each call, so each test's player gets its own. The plain
        // patchouli:guide_book item is expected to survive, unlike the Patchouli book stack for
        // field_notes.
        return new ItemStack[] { PatchouliAPI.get().getBookStack(ResourceLocation.parse("examplemod:field_notes")),
                Guides.createGuideItem(ResourceLocation.parse("machinemod:guide")), stack("alexsmobs:animal_dictionary", 1),
                stack("minecraft:writable_book", 1), stack("minecraft:stone", 64), stack("patchouli:guide_book", 1) };
    }

    @Test
    void loginRemovesRegisteredGuideBooksOnly() {
        assertEquals(List.of("64 Stone", "1 Guide Book"), held(GameExample.startWorld(books())));
    }

    @Test
    void nothingIsRemovedWhenTheOptionIsOff() {
        ModConfig.removeGuideItemsOnLogIn.set(false);
        assertEquals(List.of("1 Field Notes", "1 Machine Guide", "1 Animal Dictionary", "1 Book and Quill", "64 Stone", "1 Guide Book"),
                held(GameExample.startWorld(books())));
        // Reset so the other test, whatever order JUnit runs them in, still sees the option on.
        ModConfig.removeGuideItemsOnLogIn.set(true);
    }
}
