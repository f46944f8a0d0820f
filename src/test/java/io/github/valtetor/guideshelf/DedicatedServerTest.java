/*
 * Loads the mod as a dedicated server, where Minecraft.getInstance() is null. It checks that only
 * the common config file is written and that login still takes guide items from a joining player.
 */
package io.github.valtetor.guideshelf;

import static example.GameExample.held;
import static example.GameExample.stack;
import static org.junit.jupiter.api.Assertions.*;

import example.GameExample;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import vazkii.patchouli.api.PatchouliAPI;

class DedicatedServerTest {
    @TempDir
    Path gameDir;

    @Test
    void dedicatedServerLoadsTheCommonConfigAndCleansUpLogins() throws Exception {
        GameExample.installMods(Set.of());
        ModLoader.load(Dist.DEDICATED_SERVER, gameDir);
        assertNull(Minecraft.getInstance());
        assertTrue(Files.exists(gameDir.resolve("config/guide_shelf-common.toml")));
        assertFalse(Files.exists(gameDir.resolve("config/guide_shelf_user_pref.toml")));

        // The player carries a Patchouli book, the Tide journal and stone; only the stone is
        // expected to stay, since removeGuideItemsOnLogIn defaults to true.
        var player = GameExample.startWorld(PatchouliAPI.get().getBookStack(ResourceLocation.parse("othermod:bestiary")),
                stack("tide:fishing_journal", 1), stack("minecraft:stone", 64));
        assertEquals(List.of("64 Stone"), held(player));
    }
}
