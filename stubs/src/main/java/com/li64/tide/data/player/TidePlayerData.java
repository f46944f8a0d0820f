// Stand-in for Tide's TidePlayerData: one data object per player, sent to the player's client through Tide's network.
package com.li64.tide.data.player;

import com.li64.tide.Tide;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;

public class TidePlayerData {
    private static final Map<UUID, TidePlayerData> DATA = new HashMap<>();

    public static TidePlayerData getOrCreate(ServerPlayer player) {
        return DATA.computeIfAbsent(player.getUUID(), uuid -> new TidePlayerData());
    }

    public void syncTo(ServerPlayer player) {
        Tide.NETWORK.sendToPlayer(this, player);
    }
}
