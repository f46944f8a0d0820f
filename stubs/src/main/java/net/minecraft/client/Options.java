// Stand-in for Minecraft's Options: the inventory key, E.
package net.minecraft.client;

public class Options {
    public final KeyMapping keyInventory = new KeyMapping(69);
}
