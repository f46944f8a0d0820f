// Stand-in for Minecraft's Screen: a titled screen that keeps, draws and clicks its widgets, and closes on Escape.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.common.NeoForge;

public abstract class Screen {
    protected final Component title;
    protected Font font;
    public int width;
    public int height;
    private final List<GuiEventListener> children = new ArrayList<>();

    protected Screen(Component title) {
        this.title = title;
    }

    public Component getTitle() {
        return title;
    }

    public final void init(Minecraft minecraft, int width, int height) {
        this.font = minecraft.font;
        this.width = width;
        this.height = height;
        children.clear();
        init();
        // Real NeoForge also posts ScreenEvent.Init.Pre before init(), but only Post is posted
        // here.
        NeoForge.EVENT_BUS.post(new ScreenEvent.Init.Post(this, children::add));
    }

    protected void init() {
    }

    protected <T extends GuiEventListener & Renderable> T addRenderableWidget(T widget) {
        children.add(widget);
        return widget;
    }

    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        for (GuiEventListener child : children)
            if (child instanceof Renderable renderable) renderable.render(graphics, mouseX, mouseY, partialTick);
    }

    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        for (GuiEventListener child : children)
            if (child.mouseClicked(mouseX, mouseY, button)) return true;
        return false;
    }

    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        // Only Escape is handled here, while the real screen checks shouldCloseOnEsc and also
        // handles Tab and arrow-key focus navigation.
        if (keyCode != 256) return false;
        onClose();
        return true;
    }

    public void onClose() {
        Minecraft.getInstance().setScreen(null);
    }
}
