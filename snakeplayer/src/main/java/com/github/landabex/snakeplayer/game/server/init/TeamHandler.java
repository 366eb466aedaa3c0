/*
 * Keeps a scoreboard team named SNAKE_TEAM_NAME and puts players into it. When the server starts,
 * the handler stores the server, creates the team if it is absent and caches it in the static
 * field team. At each login it adds a server player to the team when m_129792_ is false, the
 * m_11303_ check is false and the team exists. getPlayersInTeam reads the stored server and the
 * cached team, so it returns an empty list until onServerStarted has run.
 */
package com.github.landabex.snakeplayer.game.server.init;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.scores.PlayerTeam;
import net.minecraft.world.scores.Scoreboard;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "snakeplayer")
public class TeamHandler {
    public static final String SNAKE_TEAM_NAME = "snake";
    public static PlayerTeam team;

    private static MinecraftServer server;

    @SubscribeEvent
    public static void onServerStarted(ServerStartedEvent event) {
        server = event.getServer();
        ServerLevel level = server.m_129783_();
        Scoreboard scoreboard = level.m_6188_();

        getTeam(scoreboard);
    }

    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        Player player = event.getEntity();

        if (player instanceof ServerPlayer serverPlayer) {
            MinecraftServer server = serverPlayer.m_20194_();
            // A server for which m_129792_ returns true skips the rest, so no player is added to
            // the team there.
            if (server == null) return;
            // オフラインの場合
            if (server.m_129792_()) return;

            boolean isOp =server.m_6846_().m_11303_(serverPlayer.m_36316_());

            if (!isOp) {
                Scoreboard scoreboard = serverPlayer.m_9236_().m_6188_();
                // The team is looked up by name here rather than read from the static field.
                PlayerTeam team = scoreboard.m_83489_(SNAKE_TEAM_NAME);

                if (team != null) {
                    scoreboard.m_6546_(serverPlayer.m_6302_(), team);
                }
            }
        }
    }

    private static void getTeam(Scoreboard scoreboard){
        // Display name and colour are set only when the team is created, so an existing team keeps
        // its own settings.
        if (scoreboard.m_83489_(SNAKE_TEAM_NAME) == null) {
            PlayerTeam team = scoreboard.m_83492_(SNAKE_TEAM_NAME);
            team.m_83353_(Component.m_237113_("Snake"));
            team.m_83351_(ChatFormatting.AQUA);
        }
        // The team is read back after the possible creation, so the field holds the scoreboard's
        // instance in both cases.
        team = scoreboard.m_83489_(SNAKE_TEAM_NAME);
    }

    public static List<ServerPlayer> getPlayersInTeam() {
        if (server == null || team == null) {
            return new ArrayList<>();
        }

        // Players whose m_5647_ is null are left out, and the rest are compared with equals
        // against the cached team.
        return server.m_6846_().m_11314_().stream()
                .filter(player -> player.m_5647_() != null && player.m_5647_().equals(team))
                .collect(Collectors.toList());
    }

}
