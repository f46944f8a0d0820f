// Stand-in for Minecraft's CompoundTag: named values kept on an entity.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class CompoundTag {
    private final Map<String, Object> tags = new HashMap<>();

    public void putBoolean(String key, boolean value) {
        tags.put(key, value);
    }

    public boolean getBoolean(String key) {
        return Boolean.TRUE.equals(tags.get(key));
    }

    public void putUUID(String key, UUID value) {
        tags.put(key, value);
    }

    public UUID getUUID(String key) {
        // Gives null for a missing key here, whereas the real getUUID fails instead.
        return tags.get(key) instanceof UUID uuid ? uuid : null;
    }
}
