// Stand-in for Minecraft's ServerPlayer: records what the player is sent.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;

import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.minecraft.world.scores.Objective;
import net.minecraft.world.scores.Scoreboard;
import net.minecraft.world.scores.criteria.ObjectiveCriteria;

public class ServerPlayer extends Player {
    public final MinecraftServer f_8924_;
    public ServerGamePacketListenerImpl f_8906_ = new ServerGamePacketListenerImpl();

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
        super(level, profile);
        this.f_8924_ = server;
    }

    public boolean m_143403_(GameType gameType) {
        // Only the field changes here, while Minecraft also tells the client about the new game
        // mode.
        if (this.gameType == gameType) return false;
        this.gameType = gameType;
        return true;
    }

    public void m_9174_(int levels) { f_36078_ = levels; }
    public void m_6330_(SoundEvent sound, SoundSource source, float volume, float pitch) { f_8906_.m_9829_(new ClientboundSoundPacket(sound, source, volume, pitch)); }

    @Override
    public void m_6756_(int points) {
        super.m_6756_(points);
        Scoreboard scoreboard = m_9236_().m_6188_();
        for (Objective objective : scoreboard.objectives()) {
            if (objective.m_83321_() == ObjectiveCriteria.f_83597_) scoreboard.m_83471_(m_6302_(), objective).m_83402_(f_36079_);
        }
    }

    @Override
    public void m_6667_(DamageSource source) {
        super.m_6667_(source);
        // The player respawns at once on death here, while Minecraft respawns them only when the
        // client asks.
        f_8924_.m_6846_().respawn(this);
    }
}
