// Stand-in for Minecraft's NarrationElementOutput: there is no narrator here, so it holds nothing.
package net.minecraft.client.gui.narration;

public interface NarrationElementOutput {
}
