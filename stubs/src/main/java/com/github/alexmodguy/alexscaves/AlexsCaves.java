// Stand-in for Alex's Caves: its proxy opens the book stack given as a plain screen titled with the book.
package com.github.alexmodguy.alexscaves;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.item.ItemStack;

public class AlexsCaves {
    public static final Proxy PROXY = new Proxy();

    public static class Proxy {
        public void openBookGUI(ItemStack stack) {
            Minecraft.getInstance().setScreen(new Screen(stack.getHoverName()) { });
        }
    }
}
