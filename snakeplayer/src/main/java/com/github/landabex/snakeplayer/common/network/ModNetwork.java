/*
 * Sets up the mod's single network channel and registers its two message types on it.
 */
package com.github.landabex.snakeplayer.common.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class ModNetwork {
    private static final String PROTOCOL_VERSION = "1.4.0-Membership";
    /**
     * Both client and server accept only this exact version string, so a peer that sends any other
     * string is refused.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("snakeplayer", "main"),
            () -> PROTOCOL_VERSION,
            version -> PROTOCOL_VERSION.equals(version),
            version -> PROTOCOL_VERSION.equals(version)
    );

    public static void register() {
        // Ids 0 and 1 bind each packet class to its codec and handler, and they must match on both
        // sides.
        CHANNEL.registerMessage(0, BoostRequestPacket.class,
                BoostRequestPacket::encode,
                BoostRequestPacket::decode,
                BoostRequestPacket::handle
        );
        CHANNEL.registerMessage(1, GridPacket.class,
                GridPacket::encode,
                GridPacket::decode,
                GridPacket::handle
        );
    }
}
