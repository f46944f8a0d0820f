// Stand-in for Minecraft's Registry: ids mapped to values, filled by the host.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
    private final Map<ResourceLocation, Holder.Reference<T>> byId = new LinkedHashMap<>();

    public Holder.Reference<T> register(ResourceLocation id, T value) {
        Holder.Reference<T> holder = new Holder.Reference<>(id, value);
        // A repeated id silently replaces the earlier holder here, whereas the real registry
        // throws on a duplicate key.
        byId.put(id, holder);
        return holder;
    }

    public Optional<Holder.Reference<T>> getHolder(ResourceLocation id) {
        return Optional.ofNullable(byId.get(id));
    }

    public Optional<T> getOptional(ResourceLocation id) {
        return getHolder(id).map(Holder::value);
    }

    public ResourceLocation getKeyOrNull(T value) {
        return byId.values().stream().filter(holder -> holder.value() == value).map(Holder.Reference::key).findFirst().orElse(null);
    }
}
