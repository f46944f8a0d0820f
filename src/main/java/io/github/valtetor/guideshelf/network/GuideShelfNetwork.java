/*
 * Registers the two client-to-server payloads on the mod event bus, pairing each payload type with
 * its stream codec and its static handle method. Both go through one registrar created for
 * protocol version "1".
 */
package io.github.valtetor.guideshelf.network;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

@EventBusSubscriber(modid = "guide_shelf", bus = EventBusSubscriber.Bus.MOD)
public final class GuideShelfNetwork {
    private static final String PROTOCOL_VERSION = "1";

    private GuideShelfNetwork() {
    }

    @SubscribeEvent
    public static void registerPayloads(RegisterPayloadHandlersEvent event) {
        // Both payloads are registered through this one registrar, so they share this version
        // string.
        PayloadRegistrar registrar = event.registrar(PROTOCOL_VERSION);

        registrar.playToServer(
                SpawnAzazelGuideBookPacket.TYPE,
                SpawnAzazelGuideBookPacket.STREAM_CODEC,
                (payload, context) -> SpawnAzazelGuideBookPacket.handle(payload, context)
        );
        registrar.playToServer(
                OpenFishingJournalPacket.TYPE,
                OpenFishingJournalPacket.STREAM_CODEC,
                (payload, context) -> OpenFishingJournalPacket.handle(payload, context)
        );
    }
}
