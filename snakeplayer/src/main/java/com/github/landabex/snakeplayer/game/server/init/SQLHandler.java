/*
 * Holds the mod's single MySQL connection and the score queries built on it. On server start,
 * unless server.m_129792_() is true, the constructor opens the connection from Config's URL, user
 * and password and creates the score table if needed. It then publishes the instance in the static
 * handler field, which is set to null on any failure. Other classes call isNotConnected before
 * touching handler. Scores are upserted so that only higher values are kept, and can be read back
 * singly or as a list sorted by score. The connection is closed on server stopping.
 */
package com.github.landabex.snakeplayer.game.server.init;

import com.github.landabex.snakeplayer.SnakePlayer;
import com.github.landabex.snakeplayer.common.Config;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Level;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "snakeplayer")
public class SQLHandler {
    /**
     * Null means no database is in use; callers check isNotConnected first, since the instance
     * methods are reached through this field.
     */
    public static SQLHandler handler = null;
    private Connection con;

    @SubscribeEvent
    public static void onServerStarting(ServerStartingEvent event){
        MinecraftServer server = event.getServer();
        if(server.m_129792_()) return;
        try {
            SQLHandler.handler = new SQLHandler();
        } catch (SQLException | ClassNotFoundException e) {
            e.printStackTrace();
            // The failure is logged at INFO and startup continues without the database.
            SnakePlayer.LOGGER.log(Level.INFO, "SQL connection is not used.");
            SQLHandler.handler = null;
        }
    }

    @SubscribeEvent
    public static void onServerStopping(ServerStoppingEvent event) {
        if(handler != null){
            try {
                handler.close();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    public SQLHandler() throws SQLException, ClassNotFoundException {
        getConnecting();
        try {
            ensureTableExists();
        } catch (SQLException e) {
            close(); // handler stays null, so nothing else would close this connection
            throw e;
        }
        SnakePlayer.LOGGER.log(Level.INFO,"SQL connection established successfully.");
    }

    private void getConnecting() throws SQLException, ClassNotFoundException {
        // Loads the MySQL Connector/J driver class; if it is not on the classpath, a
        // ClassNotFoundException reaches onServerStarting and the database is skipped.
        Class.forName("com.mysql.cj.jdbc.Driver");
        con = DriverManager.getConnection(
                Config.DBURL.get(),
                Config.DBUser.get(),
                Config.DBPass.get()
        );
    }

    private void ensureTableExists() throws SQLException {
        if(con==null) return;
        String sql = """
            CREATE TABLE IF NOT EXISTS snake_player_scores (
                uuid CHAR(36) PRIMARY KEY,
                max_score INT NOT NULL DEFAULT 0
            );
        """;
        // try-with-resources closes the statement even when the CREATE fails.
        try (Statement stmt = con.createStatement()) {
            stmt.execute(sql);
        }
    }

    public void updateMaxScore(Player player, int newScore) throws SQLException {
        if(con==null) return;
        // Stored as the 36-character canonical UUID string, matching the CHAR(36) key.
        String uuid = player.m_20148_().toString();
        // GREATEST keeps the larger of the stored and new values: with 120 stored, a new 80 leaves
        // 120 and a new 150 stores 150; a UUID without a row is simply inserted.
        try (PreparedStatement ps = con.prepareStatement("""
        INSERT INTO snake_player_scores (uuid, max_score)
        VALUES (?, ?)
        ON DUPLICATE KEY UPDATE
          max_score = GREATEST(max_score, VALUES(max_score));
    """)) {
            ps.setString(1, uuid);
            ps.setInt(2, newScore);
            ps.executeUpdate();
        }
    }

    public int getMaxScore(UUID uuid) throws SQLException {
        if(con==null) return 0;
        // Closing the statement also closes its result set, on the error path too.
        try (PreparedStatement ps = con.prepareStatement("""
        SELECT max_score FROM snake_player_scores WHERE uuid = ?
    """)) {
            ps.setString(1, uuid.toString());
            ResultSet rs = ps.executeQuery();
            // A UUID with no row yields 0, the same as when there is no connection.
            int result=0;
            if (rs.next()) {
                result = rs.getInt("max_score");
            }
            rs.close();
            return result;
        }
    }

    public Map<UUID, Integer> getTopPlayers(int limit) throws SQLException { //スコアの降順に並んだMap
        // LinkedHashMap keeps the rows in the descending order returned by the query, and getRank
        // in ScoreboardHandler counts positions by that order.
        Map<UUID, Integer> topPlayers = new LinkedHashMap<>();
        if(con==null) return topPlayers;
        try (PreparedStatement ps = con.prepareStatement("""
        SELECT uuid, max_score FROM snake_player_scores
        ORDER BY max_score DESC
        LIMIT ?
    """)) {
            ps.setInt(1, limit);
            ResultSet rs = ps.executeQuery();
            while (rs.next()) {
                try {
                    // Rows whose uuid text is not a valid UUID are skipped rather than failing the
                    // whole list.
                    UUID uuid = UUID.fromString(rs.getString("uuid"));
                    int score = rs.getInt("max_score");
                    topPlayers.put(uuid, score);
                } catch (IllegalArgumentException ignored) {
                }
            }
            rs.close();
        }
        return topPlayers;
    }

    public void close() throws SQLException {
        // Guarded so that calling close twice, from the constructor path and from server stopping,
        // is harmless.
        if (con != null && !con.isClosed()) {
            con.close();
        }
    }

    /**
     * True when no handler was created or it holds no connection.
     */
    public static boolean isNotConnected(){
        if(SQLHandler.handler==null) return true;
        return SQLHandler.handler.con == null;
    }
}
