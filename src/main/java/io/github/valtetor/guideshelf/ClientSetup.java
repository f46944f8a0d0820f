/*
 * Forwards each client screen-initialization event to InventoryScreenHandler once the screen has
 * finished building its widgets.
 */
package io.github.valtetor.guideshelf;

import io.github.valtetor.guideshelf.gui.InventoryScreenHandler;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ScreenEvent;

/**
 * Applied only on the client distribution, so dedicated servers never load this class or the
 * screen classes it references.
 */
@EventBusSubscriber(value = Dist.CLIENT)
public final class ClientSetup {
    private ClientSetup() {}

    @SubscribeEvent
    public static void onScreenInit(final ScreenEvent.Init.Post event) {
        InventoryScreenHandler.onScreenInit(event);
    }
}
