// Stand-in for Tide's OpenJournalMsg: on the client, opens the fishing journal as a plain screen titled with the journal item's name.
package com.li64.tide.network.messages;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class OpenJournalMsg {
    public void handle() {
        var journal = BuiltInRegistries.ITEM.getOptional(ResourceLocation.fromNamespaceAndPath("tide", "fishing_journal")).orElseThrow();
        Minecraft.getInstance().setScreen(new Screen(journal.getName()) { });
    }
}
