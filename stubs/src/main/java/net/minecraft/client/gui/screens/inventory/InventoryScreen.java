// Stand-in for Minecraft's InventoryScreen: the player's 176x166 inventory, centred, beside its recipe book.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.recipebook.RecipeBookComponent;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class InventoryScreen extends Screen {
    private final RecipeBookComponent recipeBookComponent = new RecipeBookComponent();

    public InventoryScreen(Player player) {
        super(Component.translatable("container.crafting"));
    }

    /**
     * Ignores the recipe book, whereas the real screen shifts the inventory right while the book
     * is visible.
     */
    public int getGuiLeft() {
        return (width - 176) / 2;
    }

    public int getGuiTop() {
        return (height - 166) / 2;
    }

    public RecipeBookComponent getRecipeBookComponent() {
        return recipeBookComponent;
    }
}
