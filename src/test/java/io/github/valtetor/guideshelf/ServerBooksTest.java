/*
 * Tests the two books that open through the server. The Netherman guide is placed in the world by
 * Open as an entity where the player looks. Tide's fishing journal is opened by messages from the
 * server. One client, world and player boot once and are shared by every test. books() lists the
 * guide entities in the world, so tests can see what was placed or removed. Tests that change
 * ModConfig set it back.
 */
package io.github.valtetor.guideshelf;

import static example.GameExample.clickInRow;
import static example.GameExample.held;
import static example.GameExample.openBooksList;
import static example.GameExample.stack;
import static org.junit.jupiter.api.Assertions.*;

import com.benji.netherman.common.entity.AzazelGuideBookEntity;
import com.benji.netherman.init.ModEntities;
import com.li64.tide.Tide;
import com.li64.tide.data.player.TidePlayerData;
import com.li64.tide.network.messages.OpenJournalMsg;

import example.GameExample;

import io.github.valtetor.guideshelf.compat.NethermanCompat;

import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.entity.EntityTypeTest;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The Netherman and Tide books, which open through the server. */
class ServerBooksTest {
    /**
     * The message the player is expected to get when the guide cannot be placed.
     */
    static final String LOOK_AT_A_BLOCK = "Look at a block to place the guide book";

    @TempDir
    static Path gameDir;
    static ServerPlayer player;
    static ServerLevel level;

    @BeforeAll
    static void boot() throws Exception {
        GameExample.installMods(Set.of());
        ModLoader.load(Dist.CLIENT, gameDir);
        player = GameExample.startWorld(stack("minecraft:stone", 64));
        level = (ServerLevel) player.level();
    }

    static List<AzazelGuideBookEntity> books() {
        return level.getEntities(EntityTypeTest.forClass(AzazelGuideBookEntity.class), book -> true);
    }

    static void openAzazelGuideLookingAt(BlockPos pos, Direction face) {
        // Sets what the client is looking at before Open; a null pos stands for looking at no
        // block.
        Minecraft.getInstance().hitResult = pos == null ? null : new BlockHitResult(pos, face);
        openBooksList();
        clickInRow("Azazel's Guide Book", "Open");
    }

    @Test
    void openPlacesTheBookWhereThePlayerLooksAndRemovesTheEarlierOne() {
        // Short grass stands above the floor block at 2,63,0, yet the guide is still expected at y
        // 64, so the plant must not count as blocking.
        level.setBlock(new BlockPos(2, 64, 0), BlockState.SHORT_GRASS);
        openAzazelGuideLookingAt(new BlockPos(2, 63, 0), Direction.UP);
        AzazelGuideBookEntity book = books().get(0);
        // Centred on the block above the hit face, at 2 + 0.5, 63 + 1 and 0 + 0.5; the yaw of 90
        // matches the player's yaw from startWorld.
        assertEquals(List.of(2.5, 64.0, 0.5, 90f), List.of(book.getX(), book.getY(), book.getZ(), book.getYRot()));
        assertEquals(player.getUUID(), book.getPersistentData().getUUID("guide_shelf_owner"));
        assertTrue(level.sounds.contains("minecraft:block.chest.open at BlockPos[x=2, y=64, z=0]"));

        openAzazelGuideLookingAt(new BlockPos(-2, 63, 0), Direction.UP);
        // A second Open leaves one guide, now at -2 + 0.5 = -1.5, because the earlier guide of the
        // same owner is removed.
        assertEquals(1, books().size());
        assertEquals(-1.5, books().get(0).getX());
    }

    @Test
    void refusedTargetsPlaceNothingAndTellThePlayer() {
        List<AzazelGuideBookEntity> before = books();
        openAzazelGuideLookingAt(null, null);
        // Looking at nothing is refused on the client: the message reaches only the client player,
        // and the server player gets none.
        assertEquals(List.of(LOOK_AT_A_BLOCK), Minecraft.getInstance().player.messages);

        assertEquals(List.of(), player.messages);
        level.setBlock(new BlockPos(0, 65, 3), BlockState.STONE);
        // This target and the next three are a floor block about 12.7 blocks from the player, air
        // above the floor, the east face of a floor block, and a floor block with the stone placed
        // just above set two blocks over it.
        openAzazelGuideLookingAt(new BlockPos(9, 63, 9), Direction.UP);
        openAzazelGuideLookingAt(new BlockPos(2, 70, 0), Direction.UP);
        openAzazelGuideLookingAt(new BlockPos(2, 63, 0), Direction.EAST);
        openAzazelGuideLookingAt(new BlockPos(0, 63, 3), Direction.UP);
        // One message for each refused target, all sent to the server player.
        assertEquals(List.of(LOOK_AT_A_BLOCK, LOOK_AT_A_BLOCK, LOOK_AT_A_BLOCK, LOOK_AT_A_BLOCK), player.messages);
        assertEquals(before, books());
    }

    @Test
    void droppedBookItemsAreKeptOutOfTheWorldWhileTheOptionIsOn() {
        // A false result means the dropped guide item was kept out of the level; the stone item is
        // added as usual.
        assertFalse(level.addFreshEntity(new ItemEntity(level, 0, 64, 0, stack("netherman:azazel_guide_book", 1))));
        assertTrue(level.addFreshEntity(new ItemEntity(level, 0, 64, 0, stack("minecraft:stone", 1))));

        ModConfig.disableAzazelGuideDrop.set(false);
        assertTrue(level.addFreshEntity(new ItemEntity(level, 0, 64, 0, stack("netherman:azazel_guide_book", 1))));
        ModConfig.disableAzazelGuideDrop.set(true);
    }

    @Test
    void booksGoWhenTheirOwnerLogsOutOrIsOffline() {
        // A second player, who joins and is then removed through the player list, to check that
        // their guide goes when they log out.
        ServerPlayer other = new ServerPlayer(level, UUID.randomUUID());
        other.moveTo(0.5, 64, 0.5, 0, 0);
        level.getServer().getPlayerList().placeNewPlayer(other);
        assertTrue(NethermanCompat.trySpawnAzazelGuideBook(other, new BlockPos(0, 63, 0), Direction.UP));
        assertTrue(books().stream().anyMatch(book -> other.getUUID().equals(book.getPersistentData().getUUID("guide_shelf_owner"))));

        level.getServer().getPlayerList().remove(other);
        assertTrue(books().stream().noneMatch(book -> other.getUUID().equals(book.getPersistentData().getUUID("guide_shelf_owner"))));

        // A guide whose owner tag names a player who is no longer online is expected not to stay
        // in the level once added.
        AzazelGuideBookEntity stray = ModEntities.AZAZEL_GUIDE_BOOK.get().create(level);
        stray.getPersistentData().putUUID("guide_shelf_owner", other.getUUID());
        level.addFreshEntity(stray);
        assertFalse(books().contains(stray));
    }

    @Test
    void openOnTheFishingJournalOpensItThroughTheServer() {
        // The inventory is saved first, to check that opening the journal from the list neither
        // adds nor takes items.
        List<String> inventory = held(player);
        openBooksList();
        clickInRow("Fishing Journal", "Open");
        assertEquals("Fishing Journal", Minecraft.getInstance().screen.getTitle().getString());
        // The server is expected to act as if the item were used: one consume_item trigger and one
        // ITEM_USED stat, then Tide's player data sent before the open-journal message whose
        // handler opens the screen.
        assertEquals(List.of("consume_item tide:fishing_journal"), player.triggers);
        assertEquals(1, player.stats.get(Stats.ITEM_USED.get(stack("tide:fishing_journal", 1).getItem())));
        assertEquals(List.of(TidePlayerData.getOrCreate(player)), Tide.NETWORK.sent.subList(0, 1));
        assertInstanceOf(OpenJournalMsg.class, Tide.NETWORK.sent.get(1));
        assertEquals(inventory, held(player));
    }
}
