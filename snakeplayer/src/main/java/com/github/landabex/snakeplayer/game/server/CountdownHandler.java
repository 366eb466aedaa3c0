/*
 * Runs two server-side countdowns from the START phase of each server tick. startCountdown begins
 * a global 10-second countdown that shows a title and sound each second to every online player.
 * When it ends, the snake team is spread with spreadplayers and given the starting snake settings.
 * A nested per-player manager gives 3-second countdowns to team members caught by its scan during
 * a game, then teleports each to a grid-manager point and applies the same settings.
 */
package com.github.landabex.snakeplayer.game.server;

import com.github.landabex.snakeplayer.SnakePlayer;
import com.github.landabex.snakeplayer.common.Config;
import com.github.landabex.snakeplayer.common.Interface.IPlayerData;
import com.github.landabex.snakeplayer.common.utils.GridManager;
import com.github.landabex.snakeplayer.game.server.init.TeamHandler;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSetActionBarTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetSubtitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitlesAnimationPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.GameType;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class CountdownHandler {
    /**
     * -1 means idle. startCountdown sets it to 200, each START-phase server tick lowers it by
     * one, and GameHandler.EndGame sets it back to -1.
     */
    static int countdownTicks = -1;
    private static final int TICKS_PER_SECOND = 20;

    public static void startCountdown() {
        countdownTicks = 200;         // 20 × 10 = 200
        // Clears pending per-player countdowns so entries from an earlier round cannot fire during
        // the new one.
        IndividualCountdownManager.countdowns.clear();
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.START) return;

        MinecraftServer server = event.getServer();
        // Per-player countdowns tick before the idle check below, so they keep running while the
        // global countdown is -1.
        IndividualCountdownManager.tick(server);

        if (countdownTicks < 0) return;

        // Titles fire only on whole seconds. Starting from 200, this hits 200, 180, …, 20, showing
        // 10 down to 1, then shows the start title at 0, so the countdown spans 201 ticks.
        if (countdownTicks % TICKS_PER_SECOND == 0) {
            int secondsLeft = countdownTicks / TICKS_PER_SECOND;

            for (ServerPlayer player : server.m_6846_().m_11314_()) {
                ProcessCountdown(secondsLeft, player, "試合開始");
                sendActionBar(player, ChatFormatting.BOLD+ "まもなくゲームを開始します");
            }
        }

        // Decrementing after the display means the tick that shows the start title also drops the
        // value to -1 and runs the start block exactly once; later ticks return at the idle check.
        countdownTicks--;
        if (countdownTicks < 0) {
            List<ServerPlayer> playerList = TeamHandler.getPlayersInTeam();
            // カウントがゼロになった瞬間に実行したい処理
            ServerLevel level= server.m_129783_();
            // Runs vanilla spreadplayers as the server's command source, centred on the truncated
            // CX and CZ, with spread distance R and max range round(current_L × 0.8 / 2)
            // (current_L 100 gives 40), respectTeams false, targeting team snake.
            level.m_7654_().m_129892_().m_230957_(level.m_7654_().m_129893_(),"spreadplayers "+ (int)Config.CX.get().doubleValue()+" "+(int)Config.CZ.get().doubleValue()+" "+(int)Config.R.get().doubleValue()+" "+Math.round(GridManager.current_L *0.8/2.0)+" false @a[team=snake]");
            playerList.forEach(CountdownHandler::playerGameStartSetting);
        }
    }

    /**
     * Shared by the global start and the per-player placement: sets adventure mode, makes the
     * m_6211_ call on m_150109_, then marks the player as a snake and loads four stats from Config
     * defaults.
     */
    private static void playerGameStartSetting(ServerPlayer serverPlayer){
        serverPlayer.m_143403_(GameType.ADVENTURE);
        serverPlayer.m_150109_().m_6211_();
        IPlayerData iPlayerData = (IPlayerData) serverPlayer;
        iPlayerData.snakePlayer$setIsSnake(true);
        iPlayerData.snakePlayer$setSnakeSpeed(Config.DEFAULT_SPEED.get().floatValue());
        iPlayerData.snakePlayer$setBodySegmentSize(Config.DEFAULT_BODY_SEGMENT_SIZE.get().floatValue());
        iPlayerData.snakePlayer$setHeadSize(Config.DEFAULT_HEAD_SIZE.get().floatValue());
        iPlayerData.snakePlayer$setSnakeDamage(Config.DEFAULT_DAMAGE.get().floatValue());
    }

    public static void sendTitle(ServerPlayer player, Component title,  Component subtitle, int fadeIn, int stay, int fadeOut) {
        player.f_8906_.m_9829_(new ClientboundSetTitleTextPacket(title));
        player.f_8906_.m_9829_(new ClientboundSetSubtitleTextPacket(subtitle));
        player.f_8906_.m_9829_(new ClientboundSetTitlesAnimationPacket(fadeIn, stay, fadeOut));
    }

    public static void sendActionBar(ServerPlayer player, String message) {
        player.f_8906_.m_9829_(new ClientboundSetActionBarTextPacket(Component.m_237113_(message)));
    }

    public static boolean isNotCountdown(){
        return countdownTicks <0;
    }

    /**
     * Positive seconds show the number with short timings and one sound; zero shows the given
     * title in gold, held longer, with a different sound at volume 10 and pitch 1.7.
     */
    private static void ProcessCountdown(int secondsLeft, ServerPlayer player, String title){
        if (secondsLeft > 0) {
            sendTitle(player, Component.m_237113_(String.valueOf(secondsLeft)), Component.m_237119_(), 0, 15, 5);
            player.m_6330_(SoundEvents.f_12215_.get(), SoundSource.MASTER, 1.0F, 1.0F);
        } else {
            sendTitle(player,Component.m_237113_(ChatFormatting.GOLD+ title), Component.m_237119_(), 0, 30, 10);
            player.m_6330_(SoundEvents.f_11669_,  SoundSource.MASTER, 10.0F, 1.7F);
        }
    }

    static class IndividualCountdownManager{
        static final Map<UUID, Integer> countdowns = new HashMap<>();

        public static void addPlayer(ServerPlayer player) {
            // With 60 ticks, the numbers 3, 2 and 1 show at 60, 40 and 20, and the title shows at
            // 0.
            countdowns.put(player.m_20148_(), 60);
        }

        public static void tick(MinecraftServer server) {
            // ゲーム途中に参加したプレイヤーも動かすようにする処理
            if(server.m_129921_() % TICKS_PER_SECOND ==0 && GameHandler.isGameStarted()){
                List<ServerPlayer>playerList = TeamHandler.getPlayersInTeam();
                // 死んだプレイヤーの位置をステージ上の適切な場所にするようにする。
                playerList.forEach(player -> {
                    // A team member for which m_5833_ is true and that has no pending entry gets
                    // one, and its snake flag is cleared until it is placed.
                    if(player.m_5833_() && !countdowns.containsKey(player.m_20148_())){
                        addPlayer(player);
                        IPlayerData iPlayerData=(IPlayerData)player;
                        if(iPlayerData.snakePlayer$getIsSnake()){
                            iPlayerData.snakePlayer$setIsSnake(false);
                        }
                    }
                });
            }

            Iterator<Map.Entry<UUID, Integer>> it = countdowns.entrySet().iterator();
            while (it.hasNext()) {
                var entry = it.next();
                UUID uuid = entry.getKey();
                int ticks = entry.getValue();

                // Entries for UUIDs the player list cannot find are dropped through the iterator,
                // which keeps the loop valid while removing.
                ServerPlayer player = server.m_6846_().m_11259_(uuid);
                if (player == null) {
                    it.remove();
                    continue;
                }

                if (ticks % TICKS_PER_SECOND == 0) {
                    int secondsLeft = ticks / TICKS_PER_SECOND;
                    ProcessCountdown(secondsLeft, player,"スタート");
                    sendActionBar(player,ChatFormatting.BOLD+"まもなくステージに移動します。");
                }

                entry.setValue(ticks - 1);

                if (ticks <= 0) {
                    double[] vec= SnakePlayer.gridManager.sampleValidPoint(player);
                    // The value was already lowered to -1 above; a null point instead resets the
                    // entry to 60, so the whole 3-second countdown repeats.
                    if(vec!=null){
                        player.m_6021_(vec[0],vec[1],vec[2]);
                        player.m_146867_();
                        playerGameStartSetting(player);
                        it.remove();
                    }else{
                        sendActionBar(player,ChatFormatting.RED+"適切な展開場所を見つけられませんでした。");
                        entry.setValue(60);
                    }
                }
            }
        }
    }
}
