// Stand-in for Minecraft's ServerLevel: the server's level, which can look up its entities.
package net.minecraft.server.level;

import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.entity.EntityTypeTest;

public class ServerLevel extends Level {
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server) {
        super(false);
        this.server = server;
    }

    public MinecraftServer getServer() {
        return server;
    }

    public <T extends Entity> List<T> getEntities(EntityTypeTest<Entity, T> test, Predicate<? super T> predicate) {
        // Returns an unmodifiable list here, whereas the real method returns a new ArrayList that
        // callers may change.
        return entities.stream().map(test::tryCast).filter(Objects::nonNull).filter(predicate).toList();
    }
}
