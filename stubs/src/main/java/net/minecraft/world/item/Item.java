// Stand-in for Minecraft's Item: its name, and what using it does (nothing, unless the host's item says otherwise).
package net.minecraft.world.item;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Item {
    private final Component name;

    public Item(String name) {
        this.name = Component.literal(name);
    }

    public Component getName() {
        return name;
    }

    /**
     * Returns no result, unlike Minecraft's Item.use.
     */
    public void use(Level level, Player player, InteractionHand hand) {
    }
}
