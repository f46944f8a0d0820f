// Stand-in for Minecraft's chat Component: literal text, or a key translated from the assets/*/lang/en_us.json files on the classpath.
package net.minecraft.network.chat;

import com.google.gson.JsonParser;

import java.io.Reader;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Stream;

public final class Component {
    private static Map<String, String> language;

    private final String text;
    private final boolean translatable;

    private Component(String text, boolean translatable) {
        this.text = text;
        this.translatable = translatable;
    }

    public static Component literal(String text) {
        return new Component(text, false);
    }

    public static Component translatable(String key) {
        return new Component(key, true);
    }

    public static Component empty() {
        return literal("");
    }

    public String getString() {
        return translatable ? language().getOrDefault(text, text) : text;
    }

    /**
     * Reads only en_us.json files up to three levels under each classpath assets folder, once,
     * with later files winning on a shared key, while the game layers the selected language over
     * en_us.
     */
    private static synchronized Map<String, String> language() {
        if (language == null) {
            language = new HashMap<>();
            try {
                for (URL assets : Collections.list(Component.class.getClassLoader().getResources("assets"))) {
                    try (Stream<Path> files = Files.walk(Path.of(assets.toURI()), 3)) {
                        for (Path file : files.filter(p -> p.endsWith(Path.of("lang", "en_us.json"))).toList()) {
                            try (Reader reader = Files.newBufferedReader(file)) {
                                JsonParser.parseReader(reader).getAsJsonObject().entrySet()
                                        .forEach(entry -> language.put(entry.getKey(), entry.getValue().getAsString()));
                            }
                        }
                    }
                }
            } catch (Exception e) {
                throw new IllegalStateException("Cannot read the language files", e);
            }
        }
        return language;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Component component && text.equals(component.text) && translatable == component.translatable;
    }

    @Override
    public int hashCode() {
        return Objects.hash(text, translatable);
    }

    @Override
    public String toString() {
        // The real toString shows the component's structure, not its text.
        return getString();
    }
}
