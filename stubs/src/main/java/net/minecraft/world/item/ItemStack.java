// Stand-in for Minecraft's ItemStack: an item, a count and a plain map of components.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack((Item) null, 0);

    private final Item item;
    private int count;
    private final Map<String, Object> components = new HashMap<>();

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Holder<Item> item) {
        this(item.value());
    }

    public ItemStack set(String component, Object value) {
        components.put(component, value);
        return this;
    }

    public Item getItem() {
        return item;
    }

    public int getCount() {
        return count;
    }

    public boolean isEmpty() {
        return item == null || count <= 0;
    }

    public boolean is(Item other) {
        return item == other;
    }

    public Component getHoverName() {
        return components.get("minecraft:custom_name") instanceof Component name ? name : item.getName();
    }

    /**
     * This is a plain literal here, while Minecraft also styles the bracketed name and adds a
     * hover tooltip.
     */
    public Component getDisplayName() {
        return Component.literal("[" + getHoverName().getString() + "]");
    }

    public ItemStack split(int amount) {
        ItemStack taken = new ItemStack(item, Math.min(amount, count));
        taken.components.putAll(components);
        count -= taken.count;
        return taken;
    }

    /**
     * This returns nothing here, unlike Minecraft, where use returns an interaction result.
     */
    public void use(Level level, Player player, InteractionHand hand) {
        item.use(level, player, hand);
    }

    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
        return a.item == b.item && a.components.equals(b.components);
    }
}
