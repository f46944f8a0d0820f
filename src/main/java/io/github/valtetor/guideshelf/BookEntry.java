/*
 * Pairs a book id with the name and item stack shown for it; equality and hashing use only the id,
 * so two entries for one id count as equal.
 */
package io.github.valtetor.guideshelf;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public record BookEntry(ResourceLocation bookId, Component displayName, ItemStack itemStack) {
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof BookEntry other)) return false;
        return this.bookId.equals(other.bookId);
    }
    @Override
    public int hashCode() { return bookId.hashCode(); }
}
