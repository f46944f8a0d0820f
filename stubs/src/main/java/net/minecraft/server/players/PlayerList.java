// Stand-in for Minecraft's PlayerList: the players on the server, posting NeoForge's login and logout events.
package net.minecraft.server.players;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

public class PlayerList {
    private final Map<UUID, ServerPlayer> players = new HashMap<>();

    /**
     * Unlike the real method, the player is not added to its level or sent join data.
     */
    public void placeNewPlayer(ServerPlayer player) {
        players.put(player.getUUID(), player);
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    public void remove(ServerPlayer player) {
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        players.remove(player.getUUID());
    }

    public ServerPlayer getPlayer(UUID uuid) {
        return players.get(uuid);
    }
}
