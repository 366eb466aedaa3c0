// Stand-in for Minecraft's ClientboundSoundPacket.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;

/**
 * This packet has no sound position, unlike Minecraft's.
 */
public record ClientboundSoundPacket(net.minecraft.sounds.SoundEvent sound, net.minecraft.sounds.SoundSource source, float volume, float pitch) implements Packet<ClientGamePacketListener> {
}
