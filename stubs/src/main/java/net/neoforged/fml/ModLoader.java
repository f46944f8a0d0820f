// Stand-in for FML's mod loader: loads the mod found in its mod file the way the game does, for the host that installed the other mods.
package net.neoforged.fml;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlFormat;

import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

public final class ModLoader {
    private static ModContainer container;
    private static Path configDir;

    private ModLoader() {
    }

    public static void install(String modId) {
        ModList.get().add(modId);
    }

    public static void load(Dist dist, Path gameDir) throws Exception {
        URL modsToml = ModLoader.class.getClassLoader().getResource("META-INF/neoforge.mods.toml");
        Path modFile = Path.of(modsToml.toURI()).getParent().getParent();
        List<Config> mods = TomlFormat.instance().createParser().parse(modsToml).get("mods");
        String modId = mods.get(0).get("modId");
        install(modId);
        if (dist == Dist.CLIENT) new Minecraft();

        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(modFile)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                String name = modFile.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, ModLoader.class.getClassLoader()));
            }
        }

        container = new ModContainer(modId);
        ModLoadingContext.get().setActiveContainer(container);
        for (Class<?> type : classes) {
            Mod mod = type.getAnnotation(Mod.class);
            // Only a constructor with no arguments is tried, while NeoForge can also pass the
            // mod's event bus, container or dist.
            if (mod != null && mod.value().equals(modId)) type.getDeclaredConstructor().newInstance();
        }
        for (Class<?> type : classes) {
            EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
            if (subscriber == null || !List.of(subscriber.value()).contains(dist)
                    || !(subscriber.modid().isEmpty() || subscriber.modid().equals(modId))) continue;
            (subscriber.bus() == EventBusSubscriber.Bus.MOD ? container.getEventBus() : NeoForge.EVENT_BUS).register(type);
        }

        configDir = Files.createDirectories(gameDir.resolve("config"));
        for (ModConfig config : container.configs) {
            // SERVER configs are never loaded here, while NeoForge loads them per world when a
            // server starts.
            if (config.type() == ModConfig.Type.COMMON || config.type() == ModConfig.Type.CLIENT && dist == Dist.CLIENT) {
                config.spec().load(configDir.resolve(config.fileName()));
                container.getEventBus().post(new ModConfigEvent.Loading(config));
            }
        }
        container.getEventBus().post(new FMLCommonSetupEvent());
        container.getEventBus().post(new RegisterPayloadHandlersEvent());
    }

    public static void reloadConfig(String fileName) {
        for (ModConfig config : container.configs) {
            if (config.fileName().equals(fileName)) {
                config.spec().load(configDir.resolve(fileName));
                container.getEventBus().post(new ModConfigEvent.Reloading(config));
            }
        }
    }
}
