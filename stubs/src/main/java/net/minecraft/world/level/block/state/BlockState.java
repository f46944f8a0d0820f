// Stand-in for Minecraft's BlockState: a block that is air, solid, or replaceable by what is placed there.
package net.minecraft.world.level.block.state;

public record BlockState(String name, boolean isAir, boolean isSolid, boolean canBeReplaced) {
    public static final BlockState AIR = new BlockState("air", true, false, true);
    public static final BlockState STONE = new BlockState("stone", false, true, false);
    public static final BlockState SHORT_GRASS = new BlockState("short_grass", false, false, true);
}
