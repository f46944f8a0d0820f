// Stand-in for NeoForge's ScrollPanel: a rectangle whose content is drawn through drawPanel, moved by the scroll distance.
package net.neoforged.neoforge.client.gui.widget;

import com.mojang.blaze3d.vertex.Tesselator;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;

public abstract class ScrollPanel implements Renderable, GuiEventListener, NarratableEntry {
    protected final int width;
    protected final int height;
    protected final int top;
    protected final int left;
    protected final int right;
    protected final int border = 4;
    protected float scrollDistance;

    public ScrollPanel(Minecraft client, int width, int height, int top, int left) {
        this.width = width;
        this.height = height;
        this.top = top;
        this.left = left;
        this.right = left + width;
    }

    protected abstract int getContentHeight();

    protected abstract void drawBackground(GuiGraphics guiGraphics, Tesselator tess, float partialTick);

    protected abstract void drawPanel(GuiGraphics guiGraphics, int entryRight, int relativeY, Tesselator tess, int mouseX, int mouseY);

    public boolean isMouseOver(double mouseX, double mouseY) {
        return mouseX >= left && mouseX < right && mouseY >= top && mouseY < top + height;
    }

    /**
     * Unlike NeoForge, this draws no scroll bar and clips nothing, and scrollDistance never
     * changes because mouse scrolling and dragging are not handled.
     */
    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        Tesselator tess = Tesselator.getInstance();
        drawBackground(guiGraphics, tess, partialTick);
        drawPanel(guiGraphics, right, top + border - (int) scrollDistance, tess, mouseX, mouseY);
    }
}
