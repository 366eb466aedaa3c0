// Stand-in for Minecraft's ClientboundSetActionBarTextPacket.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;

public record ClientboundSetActionBarTextPacket(net.minecraft.network.chat.Component text) implements Packet<ClientGamePacketListener> {
}
