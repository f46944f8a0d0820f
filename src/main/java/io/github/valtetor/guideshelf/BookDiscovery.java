/*
 * Collects the guide books available on the client and opens a chosen one. findBooks gathers every
 * Patchouli book and GuideME guide, then one known book id per supported mod whose ModCommon flag
 * is set, then the user's customBookIds, resolving each single id through addBookById, and finally
 * drops ids listed in ignoredBookIds. open routes a BookEntry by the namespace of its id: some
 * namespaces call that mod's own proxy or send a packet to the server, and any other id is tried
 * as a Patchouli book, then a GuideME guide, then by using its item stack. Both rely on the
 * loaded-mod flags set during common setup and on the baked config.
 */
package io.github.valtetor.guideshelf;

import blusunrize.immersiveengineering.ImmersiveEngineering;

import com.github.alexmodguy.alexscaves.AlexsCaves;
import com.github.alexthe666.alexsmobs.AlexsMobs;

import guideme.Guide;
import guideme.Guides;
import guideme.internal.GuideMEClient;

import io.github.valtetor.guideshelf.network.OpenFishingJournalPacket;
import io.github.valtetor.guideshelf.network.SpawnAzazelGuideBookPacket;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.neoforge.network.PacketDistributor;

import vazkii.patchouli.api.PatchouliAPI;
import vazkii.patchouli.common.book.BookRegistry;

public final class BookDiscovery {

    /**
     * These are compile-time constants, which is what lets open use the namespace ones as switch
     * case labels; each book id pairs one namespace constant with one path constant.
     */
    public static final String patchouli = "patchouli";
    public static final String guideme = "guideme";
    public static final String alexMobs = "alexsmobs";
    public static final String alexCaves = "alexscaves";
    public static final String immersiveengineering = "immersiveengineering";
    public static final String animal_dictionary = "animal_dictionary";
    public static final String cave_book = "cave_book";
    public static final String engineers_manual = "manual";
    public static final String starcatcher = "starcatcher";
    public static final String starcatcher_guide = "starcatcher_guide";
    public static final String netherman = "netherman";
    public static final String azazelGuideBook = "azazel_guide_book";
    public static final String tide = "tide";
    public static final String fishingJournal = "fishing_journal";

    /**
     * Full ids in namespace:path text form that open may fall back to using as an item, even
     * though they are not in customBookIds, when neither Patchouli nor GuideME handles them.
     */
    public static final Set<String> otherBookIds = Set.of(
            starcatcher + ":" + starcatcher_guide
    );
    public static final Set<String> otherBookProviders = Set.of();

    private BookDiscovery() {}

    /**
     * Builds a new list on each call; the result comes from Stream.toList, so callers get a list
     * they cannot add to.
     */
    public static List<BookEntry> findBooks(Minecraft mc) {
        var list = new ArrayList<BookEntry>();
        
        if (ModCommon.patchouliLoaded) {
            // Each registered Patchouli book becomes an entry whose shown name and icon come from
            // the book stack Patchouli builds for that id.
            list.addAll(BookRegistry.INSTANCE.books.keySet().stream().map(bookId -> {
                var stack = PatchouliAPI.get().getBookStack(bookId);
                return new BookEntry(bookId, stack.getDisplayName(), stack);
            }).toList());
        }

        if (ModCommon.guidemeLoaded) {
            // Each GuideME guide gets a guide item stack built for its id, and that stack supplies
            // the shown name.
            list.addAll(Guides.getAll().stream().map(guide -> {
                var stack = Guides.createGuideItem(guide.getId());
                return new BookEntry(guide.getId(), stack.getDisplayName(), stack);
            }).toList());
        }

        // Each supported mod adds one known id, only when that mod was seen during common setup;
        // addBookById decides how the id resolves.
        if (ModCommon.alexMobsLoaded) {
            addBookById(list, ResourceLocation.fromNamespaceAndPath(alexMobs, animal_dictionary));
        }
        if (ModCommon.alexCavesLoaded) {
            addBookById(list, ResourceLocation.fromNamespaceAndPath(alexCaves, cave_book));
        }
        if (ModCommon.immersiveEngineeringLoaded) {
            addBookById(list, ResourceLocation.fromNamespaceAndPath(immersiveengineering, engineers_manual));
        }
        if (ModCommon.starcatcherLoaded) {
            addBookById(list, ResourceLocation.fromNamespaceAndPath(starcatcher, starcatcher_guide));
        }
        if (ModCommon.nethermanLoaded) {
            addBookById(list, ResourceLocation.fromNamespaceAndPath(netherman, azazelGuideBook));
        }
        if (ModCommon.tideLoaded) {
            addBookById(list, ResourceLocation.fromNamespaceAndPath(tide, fishingJournal));
        }
        // User ids from customBookIds come last; this set stays empty until BookFallbacks has
        // baked the config.
        for (var id : BookFallbacks.FALLBACK_BOOK_IDS) {
            addBookById(list, id);
        }

        // Ignored entries are matched against the id's text form, so they must be written as
        // namespace:path; an entry 'tide:fishing_journal' hides that journal whichever branch
        // added it.
        return list.stream().filter(e -> !ModConfig.ignoredBookIds.get().contains(e.bookId().toString())).toList();
    }

    /**
     * Tries a Patchouli book first, then a GuideME guide, then a registered item with the same id;
     * the first match wins, so an id that is both a Patchouli book and an item is shown with the
     * Patchouli stack. If nothing matches, nothing is added and a warning is logged.
     */
    private static void addBookById(ArrayList<BookEntry> list, ResourceLocation bookId) {
        if (ModCommon.patchouliLoaded && BookRegistry.INSTANCE.books.get(bookId) != null) {
            var stack = PatchouliAPI.get().getBookStack(bookId);
            list.add(new BookEntry(bookId, stack.getDisplayName(), stack));
        } else if (ModCommon.guidemeLoaded && Guides.getById(bookId) != null) {
            var stack = Guides.createGuideItem(bookId);
            list.add(new BookEntry(bookId, stack.getDisplayName(), stack));
        } else {
            // getHolder gives an empty Optional for an unregistered id, turned into null here so
            // the warning branch runs.
            Holder.Reference<Item> item = BuiltInRegistries.ITEM.getHolder(bookId).orElse(null);
            if (item != null) {
                var stack = new ItemStack(item);
                list.add(new BookEntry(bookId, stack.getDisplayName(), stack));
            } else {
                ModCommon.LOGGER.warn("[guide_shelf] Book id '{}' does not resolve to a Patchouli book, GuideMe guide, or item. Check the customBookIds config entry.", bookId);
            }
        }
    }

    /**
     * Known namespaces are handled before any registry lookup, and each such case does nothing at
     * all when its mod flag is false.
     */
    public static void open(Minecraft mc, BookEntry entry) {
        var bookId = entry.bookId();
        switch (bookId.getNamespace()) {
            case alexMobs -> {
                if (ModCommon.alexMobsLoaded) {
                    AlexsMobs.PROXY.openBookGUI(entry.itemStack());
                }
            }
            case alexCaves -> {
                if (ModCommon.alexCavesLoaded) {
                    AlexsCaves.PROXY.openBookGUI(entry.itemStack());
                }
            }
            case immersiveengineering -> {
                if (ModCommon.immersiveEngineeringLoaded) {
                    ImmersiveEngineering.proxy.openManual();
                }
            }
            case netherman -> {
                if (ModCommon.nethermanLoaded) {
                    // The guide book is spawned by the server at the targeted block
                    if (mc.hitResult instanceof BlockHitResult hit) {
                        PacketDistributor.sendToServer(new SpawnAzazelGuideBookPacket(hit.getBlockPos(), hit.getDirection()));
                    } else {
                        // With no targeted block there is nowhere to spawn the book, so the player
                        // gets a message instead; the true argument shows it on the action bar.
                        mc.player.displayClientMessage(Component.translatable("message.guideshelf.azazel_guide.target_block"), true);
                    }
                }
            }
            case tide -> {
                if (ModCommon.tideLoaded) {
                    // The journal is opened through the server; the packet carries no data, so the
                    // entry's stack is not sent.
                    PacketDistributor.sendToServer(new OpenFishingJournalPacket());
                }
            }
            // Patchouli is used only if its registry holds this id; the GuideME lookup runs only
            // when that check fails.
            default -> {
                boolean handled = false;
                if (ModCommon.patchouliLoaded && BookRegistry.INSTANCE.books.get(bookId) != null) {
                    PatchouliAPI.get().openBookGUI(bookId);
                    handled = true;
                } else if (ModCommon.guidemeLoaded) {
                    Guide guide = Guides.getById(bookId);
                    if (guide != null) {
                        GuideMEClient.openGuideAtPreviousPage(guide, guide.getStartPage());
                        handled = true;
                    }
                }

                // Item use is the last resort, and only for ids the user configured or that are
                // listed in otherBookIds, so any other unresolved id does nothing.
                if (!handled && (BookFallbacks.isUserBook(bookId) || otherBookIds.contains(bookId.toString()))) {
                    var stack = entry.itemStack();
                    // An empty stack, or a missing player or level, skips the call; the entry's
                    // stack is used as if held in the main hand.
                    if (!stack.isEmpty() && mc.player != null && mc.level != null) {
                        stack.use(mc.level, mc.player, InteractionHand.MAIN_HAND);
                    }
                }
            }
        }
    }
}
