// Stand-in for Forge's PacketDistributor.
package net.minecraftforge.network;

import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class PacketDistributor {
    public static final PacketDistributor ALL = new PacketDistributor();
    /**
     * Takes a copy of the player list now; Forge finds the players when sending.
     */
    public PacketTarget noArg() { return new PacketTarget(List.copyOf(MinecraftServer.current.m_6846_().m_11314_())); }

    public record PacketTarget(List<ServerPlayer> players) {
    }
}
