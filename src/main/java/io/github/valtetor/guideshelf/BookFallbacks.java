/*
 * Keeps the parsed set of user book ids from the customBookIds config and rebuilds it whenever
 * that config loads or reloads. findBooks lists these ids, and open uses them to decide whether an
 * otherwise unhandled id may fall back to item use.
 */
package io.github.valtetor.guideshelf;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.config.ModConfigEvent;

@EventBusSubscriber(bus = EventBusSubscriber.Bus.MOD)
public final class BookFallbacks {

        private BookFallbacks() {}

        /**
         * Empty until the first bake; each bake swaps in a new set instead of changing this one in
         * place.
         */
        public static Set<ResourceLocation> FALLBACK_BOOK_IDS = Set.of();

        @SubscribeEvent
        public static void bake(ModConfigEvent.Loading event) {
                bake();
        }

        @SubscribeEvent
        public static void bake(ModConfigEvent.Reloading event) {
                bake();
        }

        public static void bake() {
                var parsed = new HashSet<ResourceLocation>();
                for (String raw : ModConfig.customBookIds.get()) {
                        // tryParse returns null instead of throwing on bad text, such as an entry
                        // containing a space, which is logged and skipped; repeated entries
                        // collapse into one in the set.
                        var id = ResourceLocation.tryParse(raw);
                        if (id == null) {
                                ModCommon.LOGGER.warn("[guide_shelf] Ignoring malformed customBookIds entry '{}' - " +
                                                "expected format 'namespace:path'.", raw);
                                continue;
                        }
                        parsed.add(id);
                }
                FALLBACK_BOOK_IDS = parsed;
        }

        public static boolean isUserBook(ResourceLocation id) {
                return FALLBACK_BOOK_IDS.contains(id);
        }
}
