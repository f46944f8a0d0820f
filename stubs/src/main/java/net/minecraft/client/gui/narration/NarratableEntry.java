// Stand-in for Minecraft's NarratableEntry: what a widget gives the narrator.
package net.minecraft.client.gui.narration;

public interface NarratableEntry {
    NarrationPriority narrationPriority();

    void updateNarration(NarrationElementOutput output);

    /**
     * Only NONE, unlike Minecraft, which also has HOVERED and FOCUSED.
     */
    enum NarrationPriority {
        NONE
    }
}
