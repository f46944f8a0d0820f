/*
 * Handles an empty client request to open the Tide fishing journal without the item in hand. On
 * the server thread it checks that the sender is a server player, that Tide is loaded and that the
 * journal item exists. It then records the use as if the item were consumed, syncs the player's
 * Tide data and tells the client to open the journal.
 */
package io.github.valtetor.guideshelf.network;

import com.li64.tide.Tide;
import com.li64.tide.data.player.TidePlayerData;
import com.li64.tide.network.messages.OpenJournalMsg;

import io.github.valtetor.guideshelf.ModCommon;
import io.netty.buffer.ByteBuf;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record OpenFishingJournalPacket() implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<OpenFishingJournalPacket> TYPE =
            new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("guide_shelf", "open_fishing_journal"));

    /**
     * The payload carries no bytes; decoding always yields this single shared instance.
     */
    public static final StreamCodec<ByteBuf, OpenFishingJournalPacket> STREAM_CODEC =
            StreamCodec.unit(new OpenFishingJournalPacket());

    @Override
    public Type<OpenFishingJournalPacket> type() {
        return TYPE;
    }

    public static void handle(OpenFishingJournalPacket packet, IPayloadContext context) {
        // Defers the work to the main server thread rather than the network thread.
        context.enqueueWork(() -> {
            if (!(context.player() instanceof ServerPlayer player)) return;
            if (!ModCommon.tideLoaded) return;

            // Looks the journal up by registry id; if it is absent, the request is dropped
            // quietly.
            Item fishingJournal = BuiltInRegistries.ITEM.getOptional(ResourceLocation.parse("tide:fishing_journal")).orElse(null);
            if (fishingJournal == null) return;

            ItemStack virtualJournalStack = new ItemStack(fishingJournal);
            // A fresh stack stands in for the item so the consume-item criterion and the item-used
            // stat fire as if it had been used.
            CriteriaTriggers.CONSUME_ITEM.trigger(player, virtualJournalStack);
            player.awardStat(Stats.ITEM_USED.get(fishingJournal));

            // Player data is synced before the open message is sent, so the two reach the client
            // in that order.
            TidePlayerData.getOrCreate(player).syncTo(player);
            Tide.NETWORK.sendToPlayer(new OpenJournalMsg(), player);
        });
    }
}
