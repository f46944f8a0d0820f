// Stand-in for Minecraft's RecipeBookComponent: the recipe book beside the inventory, shown or hidden.
package net.minecraft.client.gui.screens.recipebook;

public class RecipeBookComponent {
    private boolean visible;

    public boolean isVisible() {
        return visible;
    }

    public void toggleVisibility() {
        visible = !visible;
    }
}
