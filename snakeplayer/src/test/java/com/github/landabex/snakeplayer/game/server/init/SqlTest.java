/*
 * Runs against the database that Config's URL, user and password name, with tests in @Order
 * sequence sharing one server and the rows each test left. The table is emptied and seeded with
 * Carol at 70 before the server starts. The tests cover reading the ranking at start, storing a
 * new best, keeping only higher scores, a periodic re-read, name lookup and closing on stop.
 */
package com.github.landabex.snakeplayer.game.server.init;

import static org.junit.jupiter.api.Assertions.*;

import com.github.landabex.snakeplayer.Host;
import com.github.landabex.snakeplayer.common.Config;
import com.github.landabex.snakeplayer.common.Interface.IPlayerData;
import com.mojang.authlib.GameProfile;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.scores.Scoreboard;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** Best scores and ranking against the MariaDB that Config's defaults name. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class SqlTest {
    static MinecraftServer server;
    static Scoreboard scoreboard;

    /**
     * Uses its own connection. A null uuid deletes every row; otherwise one row of uuid and score
     * is inserted.
     */
    static void store(String uuid, int score) throws SQLException {
        try (Connection con = DriverManager.getConnection(Config.DBURL.get(), Config.DBUser.get(), Config.DBPass.get());
             PreparedStatement ps = con.prepareStatement(uuid == null ? "DELETE FROM snake_player_scores" : "INSERT INTO snake_player_scores VALUES (?, ?)")) {
            if (uuid != null) {
                ps.setString(1, uuid);
                ps.setInt(2, score);
            }
            ps.executeUpdate();
        }
    }

    static UUID id(String name) {
        return PlayerList.profile(name).getId();
    }

    static int score(String name, String objective) {
        return scoreboard.m_83471_(name, scoreboard.m_83477_(objective)).m_83400_();
    }

    @BeforeAll
    static void start() throws Exception {
        new SQLHandler().close(); // makes the table when missing
        // Rows from earlier runs are cleared so the ranks below depend only on what these tests
        // store.
        store(null, 0);
        store(id("Carol").toString(), 70);
        // The server is built but not started, so Carol's profile can be cached first and start
        // can give her ranking row a name.
        server = Host.server();
        server.m_129927_().m_10991_(PlayerList.profile("Carol")); // seen on an earlier run
        server.start();
        scoreboard = server.m_129783_().m_6188_();
    }

    @Test
    @Order(1)
    void startReadsRankingAndLoginCopiesStoredBest() {
        assertFalse(SQLHandler.isNotConnected());
        // Start reads Carol's 70 into ranking under her name, and login copies it into
        // max_experience and places her 0th.
        assertEquals(70, score("Carol", "ranking"));
        ServerPlayer carol = server.m_6846_().login("Carol");
        assertEquals(70, score("Carol", "max_experience"));
        assertEquals(0, ((IPlayerData) carol).snakePlayer$getSnakeRanking());
    }

    @Test
    @Order(2)
    void newBestIsStoredAnnouncedAndRanked() throws SQLException {
        ServerPlayer alice = server.m_6846_().login("Alice");
        // Alice's 90 on death is stored, announced to Carol, and pushes Carol down to 1.
        alice.m_6756_(90);
        alice.m_6469_(new DamageSource("generic"), 100.0F);
        assertEquals(90, SQLHandler.handler.getMaxScore(alice.m_20148_()));
        ServerPlayer carol = server.m_6846_().m_11259_(id("Carol"));
        assertTrue(Host.shown(carol).contains("Aliceさんが自己ベストスコア90を達成しました。"));
        assertEquals(1, ((IPlayerData) carol).snakePlayer$getSnakeRanking());
    }

    @Test
    @Order(3)
    void storeKeepsHigherScoresInOrderAndSkipsBadRows() throws SQLException {
        ServerPlayer dave = server.m_6846_().login("Dave");
        SQLHandler.handler.updateMaxScore(dave, 50);
        // The lower 30 must not replace the stored 50, and an unknown UUID reads 0.
        SQLHandler.handler.updateMaxScore(dave, 30);
        assertEquals(50, SQLHandler.handler.getMaxScore(dave.m_20148_()));
        assertEquals(0, SQLHandler.handler.getMaxScore(UUID.randomUUID()));
        store("not-a-uuid", 1000);
        // By score, the rows are 1000 (bad id), Alice 90, Carol 70 and Dave 50. A limit of 2 gives
        // only Alice, so the bad row uses up a slot and is then dropped. A limit of 10 keeps the
        // other three in descending order.
        assertEquals(List.of(id("Alice")), List.copyOf(SQLHandler.handler.getTopPlayers(2).keySet()));
        assertEquals(List.of(id("Alice"), id("Carol"), id("Dave")), List.copyOf(SQLHandler.handler.getTopPlayers(10).keySet()));
    }

    @Test
    @Order(4)
    void rankingIsReadAgainEverySchedulingPeriod() throws SQLException {
        UUID stranger = UUID.randomUUID();
        store(stranger.toString(), 500);
        // With the period at 20, 21 ticks span at least one re-read. The stranger's 500 puts Carol
        // at 2: stranger 0, Alice 1, Carol 2, with the bad row left out.
        Config.SELECT_SCHEDULING_TICKS.set(20);
        Host.tick(server, 21);
        assertEquals(500, score(stranger.toString(), "ranking")); // no name to be found for it
        assertEquals(2, ((IPlayerData) server.m_6846_().m_11259_(id("Carol"))).snakePlayer$getSnakeRanking());
    }

    @Test
    @Order(5)
    void namesComeFromPlayersThenProfileCache() {
        // Dave is online, so his name comes from the players; Erin is only in the cache reached
        // through m_129927_.
        assertEquals("Dave", PlayerHandler.getName(id("Dave")));
        UUID erin = UUID.randomUUID();
        server.m_129927_().m_10991_(new GameProfile(erin, "Erin"));
        assertEquals("Erin", PlayerHandler.getName(erin));
    }

    @Test
    @Order(6)
    void stoppingClosesTheConnection() {
        server.stop();
        // After stop, the handler's queries throw SQLException because the connection is closed.
        assertThrows(SQLException.class, () -> SQLHandler.handler.getMaxScore(id("Dave")));
    }
}
