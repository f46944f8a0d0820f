// Stand-in for Tide: its network, which keeps what it sent and delivers the open-journal message to the client.
package com.li64.tide;

import com.li64.tide.network.messages.OpenJournalMsg;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;

public class Tide {
    public static final Network NETWORK = new Network();

    public static class Network {
        public final List<Object> sent = new ArrayList<>();

        public void sendToPlayer(Object message, ServerPlayer player) {
            sent.add(message);
            if (message instanceof OpenJournalMsg open) open.handle();
        }
    }
}
