/*
 * Keeps Azazel guide books tied to a living, online owner while Netherman is loaded and the
 * disableAzazelGuideDrop option is on. onEntityJoinLevel cancels any dropped item of the guide
 * book. It also discards book entities whose owner UUID names no online, living player.
 * onPlayerLogout removes a leaving player's books through NethermanCompat.removePlayerAzazelBooks.
 */
package io.github.valtetor.guideshelf.event;

import com.benji.netherman.common.entity.AzazelGuideBookEntity;
import com.benji.netherman.init.ModItems;

import io.github.valtetor.guideshelf.ModCommon;
import io.github.valtetor.guideshelf.ModConfig;
import io.github.valtetor.guideshelf.compat.NethermanCompat;

import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

@EventBusSubscriber(modid = "guide_shelf")
public final class NethermanCompatEvents {
    private NethermanCompatEvents() {
    }

    @SubscribeEvent
    public static void onEntityJoinLevel(EntityJoinLevelEvent event) {
        if (event.getLevel().isClientSide())
            return; // only run on server
        if (!ModCommon.nethermanLoaded)
            return; // Netherman must be loaded
        if (!ModConfig.disableAzazelGuideDrop.get())
            return;

        if (event.getEntity() instanceof ItemEntity itemEntity) {
            // Prevent Azazel's Guide Book from dropping into the world
            if (itemEntity.getItem().is(ModItems.AZAZEL_GUIDE_BOOK.get())) {
                // Cancelling stops the item entity from entering the level, whatever dropped it.
                event.setCanceled(true);
            }
        } else {
            // Remove book entities whose owner is offline or dead
            Entity entity = event.getEntity();
            if (entity instanceof AzazelGuideBookEntity book) {
                var level = event.getLevel();
                UUID ownerUUID = book.getPersistentData().getUUID("guide_shelf_owner");
                // The cast relies on the client-side return above, so only server levels reach
                // this line.
                var owner = ((ServerLevel) level).getServer().getPlayerList().getPlayer(ownerUUID);

                // A book spawned by NethermanCompat joins while its owner is online and alive, so
                // it stays. A book loaded back with a chunk after its owner has logged out or died
                // is discarded.
                if (owner == null || !owner.isAlive())
                    book.discard();
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        if (!ModCommon.nethermanLoaded)
            return; // Netherman must be loaded
        if (!ModConfig.disableAzazelGuideDrop.get())
            return;

        // The ServerPlayer test limits removal to server-side players.
        if (event.getEntity() instanceof ServerPlayer player)
            NethermanCompat.removePlayerAzazelBooks(player.getUUID(), player.level());
    }
}
