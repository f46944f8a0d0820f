/*
 * Strips guide books from a player's inventory on login when the removeGuideItemsOnLogIn option is
 * on. Each non-empty slot is tested by isRegisteredGuideShelfBook. It accepts an item that matches
 * a registered Patchouli book, a GuideMe guide, one of a fixed set of item IDs from other loaded
 * mods, or an ID in BookFallbacks.FALLBACK_BOOK_IDS. A matching slot is emptied whole. The check
 * for each source runs only when ModCommon reports that source as loaded.
 */
package io.github.valtetor.guideshelf.event;

import guideme.Guides;

import io.github.valtetor.guideshelf.BookFallbacks;
import io.github.valtetor.guideshelf.ModCommon;
import io.github.valtetor.guideshelf.ModConfig;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

import vazkii.patchouli.api.PatchouliAPI;
import vazkii.patchouli.common.book.BookRegistry;

@EventBusSubscriber(modid = "guide_shelf")
public final class BookPickupEvents {
    private BookPickupEvents() {
    }

    /**
     * LOWEST priority lets other login handlers run first, so items they add are scanned too.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        var player = event.getEntity();
        if (player.level().isClientSide()) // only run on server
            return;
        if (!ModConfig.removeGuideItemsOnLogIn.get())
            return;

        // getContainerSize covers every slot of the player's inventory container, not only the
        // hotbar. removeItem with the full count clears the slot.
        for (int i = 0; i < player.getInventory().getContainerSize(); i++) {
            var stack = player.getInventory().getItem(i);
            if(stack.isEmpty())
                continue;

            if(isRegisteredGuideShelfBook(stack))
                player.getInventory().removeItem(i, stack.getCount());
        }
    }

    private static boolean isRegisteredGuideShelfBook(ItemStack stack) {
        // An item with no registry key is never treated as a book.
        var itemId = BuiltInRegistries.ITEM.getKeyOrNull(stack.getItem());
        if(itemId == null)
            return false;

        // check for exact instances of items
        return isPatchouliBook(stack, itemId)
                || isGuideMeBook(stack, itemId)
                || isKnownDirectBook(itemId)
                || isFallbackBook(itemId);
    }

    private static boolean isPatchouliBook(ItemStack stack, ResourceLocation itemId) {
        if (!ModCommon.patchouliLoaded)
            return false;

        var patchouliGuideBookId = ResourceLocation.fromNamespaceAndPath("patchouli", "guide_book");
        // All Patchouli books share one item and differ only by data components, so this ID check
        // is a cheap filter before the stack comparison.
        if (!itemId.equals(patchouliGuideBookId))
            return false;

        for (var bookId : BookRegistry.INSTANCE.books.keySet()) {
            var registeredStack = PatchouliAPI.get().getBookStack(bookId);
            // isSameItemSameComponents ignores count. A stack matches when its item and components
            // equal the stack Patchouli builds for any registered book.
            if (ItemStack.isSameItemSameComponents(stack, registeredStack))
                return true;
        }

        return false;
    }

    private static boolean isGuideMeBook(ItemStack stack, ResourceLocation itemId) {
        if (!ModCommon.guidemeLoaded)
            return false;

        // This builds each guide's item and compares item and components; unlike the Patchouli
        // check, no item ID filter runs first.
        for (var guide : Guides.getAll()) {
            ItemStack registeredStack = Guides.createGuideItem(guide.getId());
            if (ItemStack.isSameItemSameComponents(stack, registeredStack))
                return true;
        }

        return false;
    }

    /**
     * Each ID counts only while its mod flag is set, so an item from a mod that is not loaded is
     * not matched here.
     */
    private static boolean isKnownDirectBook(ResourceLocation itemId) {
        if (ModCommon.alexMobsLoaded && itemId.equals(ResourceLocation.fromNamespaceAndPath("alexsmobs", "animal_dictionary")))
            return true;
        if (ModCommon.alexCavesLoaded && itemId.equals(ResourceLocation.fromNamespaceAndPath("alexscaves", "cave_book")))
            return true;
        if (ModCommon.immersiveEngineeringLoaded && itemId.equals(ResourceLocation.fromNamespaceAndPath("immersiveengineering", "manual")))
            return true;
        if (ModCommon.starcatcherLoaded && itemId.equals(ResourceLocation.fromNamespaceAndPath("starcatcher", "starcatcher_guide")))
            return true;
        if (ModCommon.nethermanLoaded && itemId.equals(ResourceLocation.fromNamespaceAndPath("netherman", "azazel_guide_book")))
            return true;
        if (ModCommon.tideLoaded && itemId.equals(ResourceLocation.fromNamespaceAndPath("tide", "fishing_journal")))
            return true;
        return false;
    }

    private static boolean isFallbackBook(ResourceLocation itemId) {
        // Exact membership in the fallback ID set.
        return BookFallbacks.FALLBACK_BOOK_IDS.contains(itemId);
    }
}
