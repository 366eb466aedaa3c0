/*
 * Carries no payload: encode writes nothing and decode makes a fresh instance, so only the
 * packet's arrival counts.
 */
package com.github.landabex.snakeplayer.common.network;

import com.github.landabex.snakeplayer.common.utils.BoostHandler;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Sent by the client while the sprint key is held; carries no data.
 */
public class BoostRequestPacket {
    public static void encode(BoostRequestPacket msg, FriendlyByteBuf buf) {
    }

    public static BoostRequestPacket decode(FriendlyByteBuf buf) {
        return new BoostRequestPacket();
    }

    public static void handle(BoostRequestPacket msg, Supplier<NetworkEvent.Context> ctx) {
        // Runs the boost on the server's main thread rather than the network thread, and reads the
        // sender there.
        ctx.get().enqueueWork(() -> {
            ServerPlayer sender = ctx.get().getSender();
            // A packet with no sender player has no one to boost.
            if (sender != null) {
                BoostHandler.tryApplyBoost(sender);
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
