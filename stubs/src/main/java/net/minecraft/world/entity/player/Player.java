// Stand-in for Minecraft's Player: an entity with an inventory, and the messages shown to it.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class Player extends Entity {
    public final List<String> messages = new ArrayList<>();
    private final Inventory inventory = new Inventory();

    public Player(Level level, UUID uuid) {
        super(level);
        this.uuid = uuid;
    }

    public Inventory getInventory() {
        return inventory;
    }

    /**
     * actionBar is ignored; the text is only recorded.
     */
    public void displayClientMessage(Component message, boolean actionBar) {
        messages.add(message.getString());
    }
}
