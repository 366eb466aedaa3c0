/*
 * Decides when a match starts and ends from the number of team players, and keeps players informed
 * through the action bar. StartGame flips executed and starts CountdownHandler's shared countdown;
 * isGameStarted only turns true once that countdown has run out. EndGame cancels any countdown and
 * the rejoin queue, removes orbs, and resets team players. The tick handler here and the one in
 * CountdownHandler share the countdown state.
 */
package com.github.landabex.snakeplayer.game.server;

import com.github.landabex.snakeplayer.common.Config;
import com.github.landabex.snakeplayer.common.Interface.IPlayerData;
import com.github.landabex.snakeplayer.game.server.init.TeamHandler;
import com.github.landabex.snakeplayer.game.server.utils.KillEntityUtils;

import net.minecraft.ChatFormatting;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.GameType;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "snakeplayer")
public class GameHandler {
    /**
     * Stays true from StartGame until EndGame. It is already true during the shared countdown.
     */
    public static boolean executed =false;

    /**
     * Refreshed on every START-phase tick; EndGame reads it, so EndGame needs at least one tick to
     * have stored a server.
     */
    private static MinecraftServer server;

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event){
        if(event.phase== TickEvent.Phase.END)return;

        server = event.getServer();
        if(server.m_129792_())return;
        // Every 20 ticks, reaching REQUIRED_MEMBER_COUNT starts the game and falling below it ends
        // it. The executed guards make repeat calls do nothing.
        if(server.m_129921_() %20==0){
            int ActiveAccount=JudgeServerPlayers();
            // Once EndGame resets executed and the countdown, this lobby message resumes on the
            // next 20-tick check.
            if(!executed && CountdownHandler.isNotCountdown()){
                sendActionBarScoreMessage(server,ChatFormatting.BOLD
                        + "現在"+ActiveAccount+"人が参加中。"
                        +"ゲームを開始するには"+Config.REQUIRED_MEMBER_COUNT.get()+"人必要です。");
            }
        }
        // Every 4 ticks after the start, the score message replaces the lobby message, which is
        // only sent while executed is false.
        if(server.m_129921_() %4==0 && isGameStarted()){
            sendActionBarScoreMessage(server);
        }
    }

    /**
     * Starting or ending is a side effect of counting. For example, with REQUIRED_MEMBER_COUNT 4,
     * four team players call StartGame and three call EndGame.
     */
    private static int JudgeServerPlayers(){
        int activeOnlineCount = TeamHandler.getPlayersInTeam().size();
        if(activeOnlineCount >= Config.REQUIRED_MEMBER_COUNT.get()){
            StartGame();
        }else{
            EndGame();
        }
        return activeOnlineCount;
    }

    public static void StartGame(){
        if(executed) return;
        CountdownHandler.startCountdown(); // 10秒カウントダウンを開始

        executed =true;
    }

    public static void EndGame(){
        if(!executed)return;
        executed =false;
        // Setting -1 aborts a countdown still in progress, so the spreadplayers start block in
        // CountdownHandler never runs for that match.
        CountdownHandler.countdownTicks = -1;
        CountdownHandler.IndividualCountdownManager.countdowns.clear();
        KillEntityUtils.killAllOrbs(server);
        for(ServerPlayer player :server.m_6846_().m_11314_()){
            player.m_6330_(SoundEvents.f_12211_.get(), SoundSource.MASTER, 1.0F, 1.0F);
        }
        // Only team members are reset here, while the end sound above goes to every online player.
        TeamHandler.getPlayersInTeam().forEach(serverPlayer -> {
            serverPlayer.m_143403_(GameType.SPECTATOR); // 観戦者にする。

            serverPlayer.m_150109_().m_6211_();
            IPlayerData iPlayerData = (IPlayerData) serverPlayer;
            iPlayerData.snakePlayer$setIsSnake(false); // playerがスネークでないようにする。
        });
    }

    private static void sendActionBarScoreMessage(MinecraftServer server){
        for(ServerPlayer player :server.m_6846_().m_11314_()){
            if(player.m_5833_())continue;
            CountdownHandler.sendActionBar(player,ChatFormatting.BOLD
                    + "現在のスコアレベルは" + ChatFormatting.BOLD + ChatFormatting.AQUA+player.f_36079_ + ChatFormatting.WHITE + "です。");
        }
    }

    private static void sendActionBarScoreMessage(MinecraftServer server,String text){
        for(ServerPlayer player :server.m_6846_().m_11314_()){
            CountdownHandler.sendActionBar(player,text);
        }
    }

    /**
     * Stays false during the countdown even though executed is already true.
     */
    public static boolean isGameStarted(){
        return executed && CountdownHandler.isNotCountdown();
    }

}
