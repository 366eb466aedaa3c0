// Stand-in for Minecraft's PlayerList; the server is hardcore: the dead respawn as spectators.
package net.minecraft.server.players;

import com.mojang.authlib.GameProfile;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSystemChatPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.GameType;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class PlayerList {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();
    private final Set<UUID> ops = new HashSet<>();
    public PlayerList(MinecraftServer server) { this.server = server; }
    public List<ServerPlayer> m_11314_() { return players; }
    public ServerPlayer m_11259_(UUID id) { return players.stream().filter(p -> p.m_20148_().equals(id)).findFirst().orElse(null); }
    public boolean m_11303_(GameProfile profile) { return ops.contains(profile.getId()); }
    public void m_240416_(Component message, boolean overlay) { players.forEach(p -> p.f_8906_.m_9829_(new ClientboundSystemChatPacket(message, overlay))); }

    /** An offline-mode profile: the same name always gets the same id. */
    public static GameProfile profile(String name) { return new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name); }
    public void op(String name) { ops.add(profile(name).getId()); }

    public ServerPlayer login(String name) {
        ServerPlayer player = new ServerPlayer(server, server.m_129783_(), profile(name));
        server.m_129927_().m_10991_(player.m_36316_());
        players.add(player);
        server.m_129783_().m_7967_(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    public void logout(ServerPlayer player) {
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        players.remove(player);
        server.m_129783_().removeEntity(player);
    }

    /** The server is hardcore: the dead come back as a new player object, a spectator. */
    public ServerPlayer respawn(ServerPlayer dead) {
        // Only the profile and the connection carry over here, while Minecraft also copies the
        // dead player's data with restoreFrom.
        ServerPlayer player = new ServerPlayer(server, server.m_129783_(), dead.m_36316_());
        player.m_143403_(GameType.SPECTATOR);
        player.f_8906_ = dead.f_8906_;
        players.set(players.indexOf(dead), player);
        server.m_129783_().removeEntity(dead);
        server.m_129783_().m_7967_(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(player));
        return player;
    }
}
