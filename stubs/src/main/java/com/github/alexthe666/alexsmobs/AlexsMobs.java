// Stand-in for Alex's Mobs: its proxy opens the book stack given as a plain screen titled with the book.
package com.github.alexthe666.alexsmobs;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.item.ItemStack;

public class AlexsMobs {
    public static final Proxy PROXY = new Proxy();

    public static class Proxy {
        public void openBookGUI(ItemStack stack) {
            Minecraft.getInstance().setScreen(new Screen(stack.getHoverName()) { });
        }
    }
}
