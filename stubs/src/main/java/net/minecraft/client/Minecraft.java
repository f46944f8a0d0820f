// Stand-in for Minecraft's client: the window's screen, the player, the level, what the player looks at, and mouse and key input.
package net.minecraft.client;

import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;

public class Minecraft {
    public static final int GUI_WIDTH = 960;
    public static final int GUI_HEIGHT = 540;
    private static Minecraft instance;

    public final Options options = new Options();
    public final Font font = new Font();
    public Screen screen;
    public Player player;
    public Level level;
    public HitResult hitResult;
    public MinecraftServer singleplayerServer;

    public Minecraft() {
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    /**
     * Always 960x540 here, while the real client uses the window's scaled size, and null stays
     * null instead of becoming the title screen when no level is loaded.
     */
    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) screen.init(this, GUI_WIDTH, GUI_HEIGHT);
    }

    public List<GuiGraphics.Drawn> render(int mouseX, int mouseY) {
        GuiGraphics graphics = new GuiGraphics();
        screen.render(graphics, mouseX, mouseY, 0);
        return graphics.drawn;
    }

    public void click(double mouseX, double mouseY) {
        screen.mouseClicked(mouseX, mouseY, 0);
    }

    public void pressKey(int keyCode) {
        screen.keyPressed(keyCode, 0, 0);
    }
}
