// Stand-in for Minecraft's ConsumeItemTrigger: records on the player which item it fired for.
package net.minecraft.advancements.critereon;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public class ConsumeItemTrigger {
    public void trigger(ServerPlayer player, ItemStack stack) {
        player.triggers.add("consume_item " + BuiltInRegistries.ITEM.getKeyOrNull(stack.getItem()));
    }
}
