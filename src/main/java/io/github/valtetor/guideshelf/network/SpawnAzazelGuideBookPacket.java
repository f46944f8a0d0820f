/*
 * Carries the block position and face the client clicked to the server, where it asks the
 * Netherman compat code to try spawning the guide book. The codec writes the position and then the
 * face, and rebuilds the record through its constructor. The handler runs on the server thread and
 * stops unless the sender is a server player and Netherman is loaded.
 */
package io.github.valtetor.guideshelf.network;

import io.github.valtetor.guideshelf.ModCommon;
import io.github.valtetor.guideshelf.compat.NethermanCompat;
import io.netty.buffer.ByteBuf;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record SpawnAzazelGuideBookPacket(BlockPos clickedPos, Direction clickedFace) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<SpawnAzazelGuideBookPacket> TYPE =
            new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("guide_shelf", "spawn_azazel_guide_book"));

    /**
     * Field order here fixes the wire order: position first, then face.
     */
    public static final StreamCodec<ByteBuf, SpawnAzazelGuideBookPacket> STREAM_CODEC =
            StreamCodec.composite(
                    BlockPos.STREAM_CODEC,
                    SpawnAzazelGuideBookPacket::clickedPos,
                    Direction.STREAM_CODEC,
                    SpawnAzazelGuideBookPacket::clickedFace,
                    SpawnAzazelGuideBookPacket::new
            );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(SpawnAzazelGuideBookPacket packet, IPayloadContext context) {
        context.enqueueWork(() -> {
            if (!(context.player() instanceof ServerPlayer player)) return;
            // Returns before any call into the compat class when Netherman is not loaded.
            if (!ModCommon.nethermanLoaded) return;

            NethermanCompat.trySpawnAzazelGuideBook(player, packet.clickedPos(), packet.clickedFace());
        });
    }
}
