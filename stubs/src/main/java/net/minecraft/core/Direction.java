// Stand-in for Minecraft's Direction: the six faces of a block, sent over the network by index.
package net.minecraft.core;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.StreamCodec;

public enum Direction {
    DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

    public static final StreamCodec<ByteBuf, Direction> STREAM_CODEC = StreamCodec.of(
            (buffer, direction) -> buffer.writeByte(direction.ordinal()),
            buffer -> values()[buffer.readByte()]);

    final int stepX;
    final int stepY;
    final int stepZ;

    Direction(int stepX, int stepY, int stepZ) {
        this.stepX = stepX;
        this.stepY = stepY;
        this.stepZ = stepZ;
    }
}
