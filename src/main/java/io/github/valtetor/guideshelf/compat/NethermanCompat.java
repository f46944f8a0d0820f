/*
 * Places an Azazel guide book entity on the far side of a clicked block face for a server player,
 * and removes that player's earlier books. trySpawnAzazelGuideBook first runs isValidUseTarget,
 * which rejects targets that are unloaded, too far, protected, air, occupied or crowded. It then
 * creates the entity, calls removePlayerAzazelBooks, tags the book with its owner's UUID and adds
 * it to the level. The owner tag is the only link between a player and a book, so the spawn and
 * removal code must write and read the same key.
 */
package io.github.valtetor.guideshelf.compat;

import com.benji.netherman.common.entity.AzazelGuideBookEntity;
import com.benji.netherman.init.ModEntities;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.entity.EntityTypeTest;
import net.minecraft.world.phys.AABB;

public final class NethermanCompat {
    /**
     * This is a squared distance, so the limit is 8 blocks from the clicked block's centre: a
     * distance of 8 gives 64 and passes, while 8.1 gives 65.61 and fails.
     */
    private static final double MAX_USE_DISTANCE_SQR = 64.0D;

    private NethermanCompat() {
    }

    /**
     * Spawns Azazel's Guide Book entity next to the block face clicked by the player.
     * Returns {@code true} when a new book was spawned.
     */
    public static boolean trySpawnAzazelGuideBook(ServerPlayer player, BlockPos clickedPos, Direction clickedFace) {
        Level level = player.level();

        if (!isValidUseTarget(player, clickedPos, clickedFace)) {
            player.displayClientMessage(Component.translatable("message.guideshelf.azazel_guide.target_block"), true);
            return false;
        }

        // The book goes into the neighbouring block on the clicked side, e.g. clicking the UP face
        // of (10, 64, 5) targets (10, 65, 5).
        BlockPos targetPos = clickedPos.relative(clickedFace);
        AzazelGuideBookEntity book = ModEntities.AZAZEL_GUIDE_BOOK.get().create(level);
        // create can return null; at this point nothing has been removed yet, so the player's
        // existing book stays.
        if (book == null) {
            return false;
        }

        // Only one book per player at a time
        removePlayerAzazelBooks(player.getUUID(), player.level());

        // Face the book in the player's looking direction
        book.moveTo(targetPos.getX() + 0.5, targetPos.getY(), targetPos.getZ() + 0.5, player.getYRot(), 0.0F);
        // The tags mark the book as spawned from the shelf and name its owner, whom the removal
        // filter reads from guide_shelf_owner.
        book.getPersistentData().putBoolean("from_guide_shelf", true);
        book.getPersistentData().putUUID("guide_shelf_owner", player.getUUID());

        // Old books were discarded before this line, and the new book is not in the level until
        // here, so the removal above cannot catch it.
        level.addFreshEntity(book);
        level.playSound(null, targetPos, SoundEvents.CHEST_OPEN, SoundSource.NEUTRAL, 0.8F, 0.7F);
        return true;
    }

    public static void removePlayerAzazelBooks(UUID playerUUID, Level level) {
        // Only a server level has the entity query used here; on any other level the call does
        // nothing.
        if(level instanceof  ServerLevel serverLevel){
            serverLevel.getEntities(
                            EntityTypeTest.forClass(AzazelGuideBookEntity.class),
                            entity -> {
                                UUID ownerUUID = entity.getPersistentData().getUUID("guide_shelf_owner");
                                return ownerUUID != null && ownerUUID.equals(playerUUID);
                            }
                    )
                    .forEach(Entity::discard);
        }
    }

    /**
     * Both positions must be loaded before any block state is read, so that check comes first.
     */
    private static boolean isValidUseTarget(ServerPlayer player, BlockPos clickedPos, Direction clickedFace) {
        Level level = player.level();
        BlockPos targetPos = clickedPos.relative(clickedFace);

        if (!level.isLoaded(clickedPos) || !level.isLoaded(targetPos)) {
            return false;
        }
        if (player.distanceToSqr(clickedPos.getX() + 0.5D, clickedPos.getY() + 0.5D, clickedPos.getZ() + 0.5D) > MAX_USE_DISTANCE_SQR) {
            return false;
        }
        if (!level.mayInteract(player, clickedPos)) {
            return false;
        }

        BlockState clickedState = level.getBlockState(clickedPos);
        if (clickedState.isAir()) {
            return false;
        }
        if (!level.getBlockState(targetPos).canBeReplaced()) {
            return false;
        }

        // The box is 1 by 1.5 by 1 and stands on the target block's floor. The book is placed only
        // when noCollision reports the box free, so solid blocks in the space above the target
        // also block placement.
        AABB bookBox = new AABB(
                targetPos.getX(),
                targetPos.getY(),
                targetPos.getZ(),
                targetPos.getX() + 1.0D,
                targetPos.getY() + 1.5D,
                targetPos.getZ() + 1.0D
        );
        return level.noCollision(bookBox);
    }
}
