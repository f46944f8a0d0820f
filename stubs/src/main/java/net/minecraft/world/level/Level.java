// Stand-in for Minecraft's Level: the blocks the host sets (air elsewhere), its entities and the sounds played in it.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;

public class Level {
    public final List<Entity> entities = new ArrayList<>();
    public final List<String> sounds = new ArrayList<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final boolean clientSide;

    public Level(boolean clientSide) {
        this.clientSide = clientSide;
    }

    public boolean isClientSide() {
        return clientSide;
    }

    public void setBlock(BlockPos pos, BlockState state) {
        blocks.put(pos, state);
    }

    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, BlockState.AIR);
    }

    /**
     * This only checks the build height range, unlike Minecraft, which checks whether the chunk is
     * loaded.
     */
    public boolean isLoaded(BlockPos pos) {
        return pos.getY() >= -64 && pos.getY() < 320;
    }

    public boolean mayInteract(Player player, BlockPos pos) {
        return true;
    }

    /**
     * Only whole solid blocks count here, while Minecraft tests collision shapes and entities too.
     */
    public boolean noCollision(AABB box) {
        for (int x = (int) Math.floor(box.minX()); x < Math.ceil(box.maxX()); x++)
            for (int y = (int) Math.floor(box.minY()); y < Math.ceil(box.maxY()); y++)
                for (int z = (int) Math.floor(box.minZ()); z < Math.ceil(box.maxZ()); z++)
                    if (getBlockState(new BlockPos(x, y, z)).isSolid()) return false;
        return true;
    }

    public boolean addFreshEntity(Entity entity) {
        if (NeoForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this)).isCanceled() || entity.isRemoved()) return false;
        return entities.add(entity);
    }

    public void playSound(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(sound.location() + " at " + pos);
    }
}
