// Stand-in for Immersive Engineering: its proxy opens the manual as a plain screen titled with the manual item's name.
package blusunrize.immersiveengineering;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class ImmersiveEngineering {
    public static final Proxy proxy = new Proxy();

    public static class Proxy {
        public void openManual() {
            var manual = BuiltInRegistries.ITEM.getOptional(ResourceLocation.fromNamespaceAndPath("immersiveengineering", "manual")).orElseThrow();
            Minecraft.getInstance().setScreen(new Screen(manual.getName()) { });
        }
    }
}
