/*
 * Maintains three scoreboard objectives: "experience" for the current score, "max_experience" for
 * each personal best, and "ranking" for the best scores. Sidebar slot 1 alternates between
 * experience and ranking, and max_experience sits in slot 0. Each player's ranking position is
 * pushed through IPlayerData.snakePlayer$setSnakeRanking. The position is 0 for the top, or -1
 * when unranked. It comes from MySQL via SQLHandler when connected, otherwise from the ranking
 * objective itself. On death or logout, a player's f_36079_ is compared with the stored best. A
 * higher value is written to the scoreboard and the database, announced to all players, and
 * followed by a ranking refresh. The static scoreboard is only set in onServerStarted, so every
 * other handler depends on that event having run.
 */
package com.github.landabex.snakeplayer.game.server.init;

import com.github.landabex.snakeplayer.common.Config;
import com.github.landabex.snakeplayer.common.Interface.IPlayerData;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nonnull;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.scores.Objective;
import net.minecraft.world.scores.Score;
import net.minecraft.world.scores.Scoreboard;
import net.minecraft.world.scores.criteria.ObjectiveCriteria;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "snakeplayer")
public class ScoreboardHandler {
    private static final String EXPERIENCE_SCOREBOARD_NAME = "experience";
    private static final String MAX_EXPERIENCE_SCOREBOARD_NAME = "max_experience";
    private static final String RANKING_SCOREBOARD_NAME = "ranking";

    /**
     * Taken from the level returned by server.m_129783_() at server start.
     */
    private static Scoreboard scoreboard;
    /**
     * Cached objective lookups, reset and re-fetched on every server start.
     */
    private static Objective MAX_EXPERIENCE_OBJECTIVES;
    private static Objective RANKING_OBJECTIVES;

    @SubscribeEvent
    public static void onServerStarted(ServerStartedEvent event) {
        MinecraftServer server = event.getServer();
        ServerLevel level = server.m_129783_();
        scoreboard = level.m_6188_();
        createScoreboardObjective(scoreboard, EXPERIENCE_SCOREBOARD_NAME, "現在のスコア", ObjectiveCriteria.f_83597_);

        // A world started earlier in this process left its objectives here; they are looked up anew.
        MAX_EXPERIENCE_OBJECTIVES = RANKING_OBJECTIVES = null;
        MAX_EXPERIENCE_OBJECTIVES = getMaxExperienceObjective();
        RANKING_OBJECTIVES = getRankingObjective();

        // 表示スロット 1: サイドバー, 0: プレイヤーリスト
        setDisplayType(scoreboard, EXPERIENCE_SCOREBOARD_NAME, 1);
        setDisplayType(scoreboard, MAX_EXPERIENCE_SCOREBOARD_NAME, 0);

        if(SQLHandler.isNotConnected()) return; // 連携失敗時は処理を終了
        // Fills the ranking objective and player ranks from the database once at startup.
        selectFromSQL(server);
    }

    @SubscribeEvent
    public static void onPlayerJoin(PlayerEvent.PlayerLoggedInEvent event){ //自己ベストを設定
        Player player = event.getEntity();
        if(player instanceof ServerPlayer serverPlayer){
            IPlayerData playerData = (IPlayerData) player;
            // Every joiner starts unranked until one of the refreshes below assigns a position.
            playerData.snakePlayer$setSnakeRanking(-1);
            if(SQLHandler.isNotConnected()){
                setRankingFromScoreboard(serverPlayer.f_8924_, getRankingObjective());
            }
            else{
                try {
                    // The database best is only applied if it is higher than the scoreboard value,
                    // since setMaxExperienceScore never lowers a score.
                    int score = SQLHandler.handler.getMaxScore(player.m_20148_()); //MySQLからデータを取得
                    setMaxExperienceScore(serverPlayer.f_8924_, player, score);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @SubscribeEvent
    public static void onDeath(LivingDeathEvent event){
        // Fires for every living entity; non-players are ignored inside updateMaxScore.
        updateMaxScore(event.getEntity());
    }

    @SubscribeEvent
    public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event){
        updateMaxScore(event.getEntity());
    }

    private static void updateMaxScore(LivingEntity entity){
        if(entity instanceof ServerPlayer player) {
            MinecraftServer server = player.m_20194_(); // サーバー情報

            // スコアボードから現在の最大スコアを取得
            Score score = getMaxExperienceScore(player);
            // Worked case: with a stored best of 40 and f_36079_ of 55, the scoreboard gets 55,
            // the database upsert runs, a message is broadcast and the ranking is reloaded; with
            // 30 nothing happens.
            int experience = player.f_36079_;
            if (experience > score.m_83400_()) { //プレイヤーの経験値が現在登録されている最大スコアを超過した場合
                setMaxExperienceScore(server, player, experience); //スコアボードに登録
                updateToSQL(server, player, player.f_36079_); //MySQLに反映
                selectFromSQL(server); //MySQLから再度リストを取得
            }
        }
    }
    @SubscribeEvent
    public static void onTickSELECT_SCHEDULE(TickEvent.ServerTickEvent event){
        // Runs only in the START phase of the server tick.
        if(event.phase.equals(TickEvent.Phase.END)) return;
        if(SQLHandler.isNotConnected()) return;
        MinecraftServer server = event.getServer();
        // A value of 0 or less turns the periodic reload off; with 200, the ranking is reloaded
        // whenever m_129921_() is a multiple of 200.
        if(Config.SELECT_SCHEDULING_TICKS.get()>0 && server.m_129921_() % Config.SELECT_SCHEDULING_TICKS.get() == 0){
            selectFromSQL(server);
        }
    }

    private static void updateToSQL(MinecraftServer server, Player player,int score){
        if(SQLHandler.isNotConnected()) return;

        try { //SQLConnectionを使って自己ベストを更新
            SQLHandler.handler.updateMaxScore(player, score);
            // The broadcast runs only after the upsert has succeeded; an SQLException skips it.
            server.m_6846_().m_240416_(Component.m_237113_(ChatFormatting.AQUA + player.m_6302_() + ChatFormatting.WHITE
                    + "さんが自己ベストスコア" + ChatFormatting.AQUA + score + ChatFormatting.WHITE + "を達成しました。"), false);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    private static void selectFromSQL(MinecraftServer server){ //ランキングをセット
        try {
            Objective objective = getRankingObjective(); // スコアボードの目的を取得
            if(objective==null) return;

            if(SQLHandler.isNotConnected()) return; // SQLhandlerがnull だったら値を未定のまま終了

            setRankingFromSQL(server, objective);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
    private static void setRankingFromSQL(MinecraftServer server, Objective objective) throws SQLException{
        // The database returns at most RANKING_TOP_K rows, highest first.
        Map<UUID, Integer> map = SQLHandler.handler.getTopPlayers(Config.RANKING_TOP_K.get());

        //最大スコアは上書きせずにMAXを取得する
        for(UUID uuid: map.keySet()){
            int score_value = map.get(uuid);
            // Names come from PlayerHandler.getName, which can block on a network request for
            // UUIDs it has not cached.
            String MCID = PlayerHandler.getName(uuid);
            Score score = scoreboard.m_83471_(MCID, objective);
            // Takes the larger of the two, so a local value above the database's is kept: database
            // 90 with scoreboard 100 stays 100.
            score.m_83402_(Math.max(score_value, score.m_83400_()));
        }

        for(ServerPlayer player: server.m_6846_().m_11314_()){
            UUID uuid = player.m_20148_();
            // A player's rank is their index in the map's order; anyone outside the top K gets -1.
            int rank = getRank(map, uuid);
            IPlayerData playerData = (IPlayerData) player;
            playerData.snakePlayer$setSnakeRanking(rank);
        }
    }

    private static void setRankingFromScoreboard(MinecraftServer server, Objective objective) {
        // Keeps at most ten positive scores, highest first; zero or negative entries never receive
        // a rank.
        List<Score> topScores = scoreboard.m_83498_(objective).stream()
                .filter(score -> score.m_83400_() > 0)
                .sorted((a, b) -> Integer.compare(b.m_83400_(), a.m_83400_()))
                .limit(10L)
                .toList();

        Map<String, Integer> nameToRank = new HashMap<>();
        for (int i = 0; i < topScores.size(); i++) {
            // Keyed by the score's name string, so rank 0 goes to the highest entry.
            nameToRank.put(topScores.get(i).m_83405_(), i);
        }

        for (ServerPlayer player : server.m_6846_().m_11314_()) {
            String name = player.m_7755_().getString();
            // Players whose display name string matches no key in the list get -1.
            int rank = nameToRank.getOrDefault(name, -1);
            IPlayerData playerData = (IPlayerData) player;
            playerData.snakePlayer$setSnakeRanking(rank);
        }
    }

    @SubscribeEvent
    public static void onTickShowRanking(TickEvent.ServerTickEvent event) {
        if(event.phase.equals(TickEvent.Phase.END)) return;
        MinecraftServer server = event.getServer();
        int tick = server.m_129921_();

        // RANKING_DISPLAY_INTERVAL_TICKS tick ごとに切り替え
        if (tick % Config.RANKING_DISPLAY_INTERVAL_TICKS.get() == 0) {
            Objective displayed = scoreboard.m_83416_(1);

            if (displayed != null && displayed.m_83320_().equalsIgnoreCase(EXPERIENCE_SCOREBOARD_NAME)) {
                setDisplayType(scoreboard, RANKING_SCOREBOARD_NAME, 1);
            } else if (displayed != null && displayed.m_83320_().equalsIgnoreCase(RANKING_SCOREBOARD_NAME)) {
                setDisplayType(scoreboard, EXPERIENCE_SCOREBOARD_NAME, 1);
            } else {
                // Anything else in slot 1, or nothing, is replaced by the ranking.
                setDisplayType(scoreboard, RANKING_SCOREBOARD_NAME, 1);
            }
        }
    }

    /**
     * Linear scan in map insertion order: for a map ordered A, B, C, target C returns 2; an absent
     * UUID returns -1.
     */
    public static int getRank(Map<UUID, Integer> rankingMap , UUID target_uuid){
        int rank = 0;
        for(UUID uuid: rankingMap.keySet()){
            if(uuid.equals(target_uuid)) return rank;
            rank++;
        }
        return -1;
    }

    private static void createScoreboardObjective(@Nonnull Scoreboard scoreboard, @Nonnull String name, @Nonnull String displayName, @Nonnull ObjectiveCriteria criteria) {
        Objective existing = scoreboard.m_83477_(name);
        // Leaves an existing objective untouched, so its display name and criteria stay as they
        // were first created.
        if (existing == null) { // 既存のスコアボードの目的が存在しない場合のみ登録
            scoreboard.m_83436_(name, criteria, Component.m_237113_(displayName), ObjectiveCriteria.RenderType.INTEGER);
        }
    }

    private static void setDisplayType(@Nonnull Scoreboard scoreboard, String objectiveName, int type) {
        Objective objective = scoreboard.m_83477_(objectiveName);
        // Unknown objective names are ignored silently.
        if (objective != null) {
            scoreboard.m_7136_(type, objective);
        }
    }

    public static Objective getMaxExperienceObjective(){
        if(MAX_EXPERIENCE_OBJECTIVES==null)
            createScoreboardObjective(scoreboard, MAX_EXPERIENCE_SCOREBOARD_NAME, "最大スコア", ObjectiveCriteria.f_83588_);
        MAX_EXPERIENCE_OBJECTIVES = scoreboard.m_83477_(MAX_EXPERIENCE_SCOREBOARD_NAME);
        return MAX_EXPERIENCE_OBJECTIVES;
    }
    public static Objective getRankingObjective(){
        if(RANKING_OBJECTIVES==null)
            createScoreboardObjective(scoreboard, RANKING_SCOREBOARD_NAME, ChatFormatting.GOLD + "\uD83C\uDFC6最大スコアランキング\uD83C\uDFC6", ObjectiveCriteria.f_83588_);
        RANKING_OBJECTIVES = scoreboard.m_83477_(RANKING_SCOREBOARD_NAME);
        return RANKING_OBJECTIVES;
    }

    public static Score getMaxExperienceScore(Player player){
        Objective objective = getMaxExperienceObjective();
        // Scores are keyed by the player's m_6302_() string.
        return scoreboard.m_83471_(player.m_6302_(), objective);
    }
    public static Score getRankingScore(Player player){
        Objective objective = getRankingObjective();
        return scoreboard.m_83471_(player.m_6302_(), objective);
    }

    /**
     * Raises both the personal best and the ranking entry, never lowering either. Unless
     * server.m_129792_() is true, it then recomputes every online player's rank from the
     * scoreboard.
     */
    public static void setMaxExperienceScore(MinecraftServer server, Player player, int value){
        Score score = getMaxExperienceScore(player);
        if(score.m_83400_()<value){
            score.m_83402_(value);
        }
        Score score2 = getRankingScore(player);
        if(score2.m_83400_()<value){
            score2.m_83402_(value);
        }

        if(!server.m_129792_()){
            setRankingFromScoreboard(server, getRankingObjective());
        }
    }
}
