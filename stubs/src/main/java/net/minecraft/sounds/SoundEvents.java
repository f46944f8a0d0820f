// Stand-in for Minecraft's SoundEvents: the chest-open sound.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    public static final SoundEvent CHEST_OPEN = new SoundEvent(ResourceLocation.fromNamespaceAndPath("minecraft", "block.chest.open"));

    private SoundEvents() {
    }
}
