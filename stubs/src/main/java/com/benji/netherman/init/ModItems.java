// Stand-in for Netherman's ModItems: the Azazel guide book item, as registered under netherman:azazel_guide_book.
package com.benji.netherman.init;

import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public final class ModItems {
    public static final Supplier<Item> AZAZEL_GUIDE_BOOK = () ->
            BuiltInRegistries.ITEM.getOptional(ResourceLocation.fromNamespaceAndPath("netherman", "azazel_guide_book")).orElseThrow();

    private ModItems() {
    }
}
