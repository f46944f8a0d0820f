/*
 * Mod entry point: registers the two config specs and, during common setup, records which
 * companion mods are present. BookDiscovery reads the flags it sets to decide which books to list
 * and which branch opens each one.
 */
package io.github.valtetor.guideshelf;

import com.mojang.logging.LogUtils;

import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.ModLoadingContext;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;

import org.slf4j.Logger;

@Mod(ModCommon.MODID)
public class ModCommon {
    public static final String MODID = "guide_shelf";
    public static final Logger LOGGER = LogUtils.getLogger();

    /**
     * These stay false until commonSetup runs, so anything reading them earlier treats every
     * companion mod as absent.
     */
    public static boolean patchouliLoaded = false;
    public static boolean guidemeLoaded = false;
    public static boolean alexMobsLoaded = false;
    public static boolean alexCavesLoaded = false;
    public static boolean immersiveEngineeringLoaded = false;
    public static boolean starcatcherLoaded = false;
    public static boolean nethermanLoaded = false;
    public static boolean tideLoaded = false;

    public ModCommon() {
        final ModContainer container = ModLoadingContext.get().getActiveContainer();
        // The COMMON spec holds the server's settings too, so it loads on both sides; the user
        // preferences stay a CLIENT config, in a file of their own.
        container.registerConfig(net.neoforged.fml.config.ModConfig.Type.COMMON, ModConfig.COMMON_SPEC);
        container.registerConfig(net.neoforged.fml.config.ModConfig.Type.CLIENT, ModConfig.USER_PREF_SPEC, "guide_shelf_user_pref.toml");

        container.getEventBus().addListener(this::commonSetup);
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        // The ids checked here match the namespace constants in BookDiscovery, so each namespace
        // branch there acts only when the mod with that id is loaded.
        if (ModList.get().isLoaded("patchouli")) patchouliLoaded = true;
        if (ModList.get().isLoaded("guideme")) guidemeLoaded = true;
        if (ModList.get().isLoaded("alexsmobs")) alexMobsLoaded = true;
        if (ModList.get().isLoaded("alexscaves")) alexCavesLoaded = true;
        if (ModList.get().isLoaded("immersiveengineering")) immersiveEngineeringLoaded = true;
        if (ModList.get().isLoaded("starcatcher")) starcatcherLoaded = true;
        if (ModList.get().isLoaded("netherman")) nethermanLoaded = true;
        if (ModList.get().isLoaded("tide")) tideLoaded = true;
    }
}
