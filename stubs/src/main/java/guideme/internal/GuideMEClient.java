// Stand-in for GuideME's client: opens a guide as a plain screen titled with the guide and the page.
package guideme.internal;

import guideme.Guide;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public final class GuideMEClient {
    private GuideMEClient() {
    }

    public static void openGuideAtPreviousPage(Guide guide, ResourceLocation page) {
        Minecraft.getInstance().setScreen(new Screen(Component.literal(guide.getName() + " - " + page)) { });
    }
}
