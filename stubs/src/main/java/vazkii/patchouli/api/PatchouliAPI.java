// Stand-in for Patchouli's API: a book's guide_book stack, and opening a book as a plain screen titled with its name.
package vazkii.patchouli.api;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

import vazkii.patchouli.common.book.BookRegistry;

/**
 * Opening a book here shows only an empty screen titled with the book's name, not Patchouli's real
 * book interface.
 */
public final class PatchouliAPI {
    private static final PatchouliAPI INSTANCE = new PatchouliAPI();

    public static PatchouliAPI get() {
        return INSTANCE;
    }

    public ItemStack getBookStack(ResourceLocation bookId) {
        return new ItemStack(BuiltInRegistries.ITEM.getHolder(ResourceLocation.fromNamespaceAndPath("patchouli", "guide_book")).orElseThrow())
                .set("patchouli:book", bookId)
                .set("minecraft:custom_name", Component.literal(BookRegistry.INSTANCE.books.get(bookId).name()));
    }

    public void openBookGUI(ResourceLocation bookId) {
        Minecraft.getInstance().setScreen(new Screen(Component.literal(BookRegistry.INSTANCE.books.get(bookId).name())) { });
    }
}
