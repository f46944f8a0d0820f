// Stand-in for Minecraft's GuiGraphics: records each thing drawn, moved by the pose, instead of rendering it.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.logging.LogUtils;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

import org.slf4j.Logger;

public class GuiGraphics {
    private static final Logger LOGGER = LogUtils.getLogger();

    public record Drawn(String kind, String what, int x, int y) {
    }

    public final List<Drawn> drawn = new ArrayList<>();
    private final PoseStack pose = new PoseStack();

    public PoseStack pose() {
        return pose;
    }

    private void add(String kind, String what, int x, int y) {
        drawn.add(new Drawn(kind, what, x + (int) pose.x(), y + (int) pose.y()));
    }

    public void drawString(Font font, Component text, int x, int y, int color) {
        add("text", text.getString(), x, y);
    }

    /**
     * Real drawCenteredString shifts x left by half the text width, but here x is recorded
     * unchanged.
     */
    public void drawCenteredString(Font font, Component text, int x, int y, int color) {
        add("text", text.getString(), x, y);
    }

    public void fill(int minX, int minY, int maxX, int maxY, int color) {
        add("fill", (maxX - minX) + "x" + (maxY - minY), minX, minY);
    }

    public void blit(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        if (GuiGraphics.class.getClassLoader().getResource("assets/" + texture.getNamespace() + "/" + texture.getPath()) == null)
            LOGGER.warn("Missing texture: {}", texture);
        add("blit", texture.toString(), x, y);
    }

    public void renderItem(ItemStack stack, int x, int y) {
        add("item", String.valueOf(BuiltInRegistries.ITEM.getKeyOrNull(stack.getItem())), x, y);
    }

    public void renderItem(ItemStack stack, int x, int y, int seed, int guiOffset) {
        renderItem(stack, x, y);
    }

    public void renderItemDecorations(Font font, ItemStack stack, int x, int y) {
        if (stack.getCount() > 1) add("text", String.valueOf(stack.getCount()), x + 17, y + 9);
    }

    /**
     * No clipping here: the real scissor hides later drawing outside this box, but everything is
     * still recorded.
     */
    public void enableScissor(int minX, int minY, int maxX, int maxY) {
    }

    public void disableScissor() {
    }
}
