/*
 * Checks best-score keeping without SQL. Deaths and logouts raise the max_experience and ranking
 * objectives only upward, and online players get their place in the ranking. The sidebar is
 * checked to switch objective every 200 ticks. Both tests share one static server and its
 * scoreboard.
 */
package com.github.landabex.snakeplayer.game.server;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.github.landabex.snakeplayer.Host;
import com.github.landabex.snakeplayer.common.Interface.IPlayerData;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.scores.Scoreboard;

import org.junit.jupiter.api.Test;

/** Best scores and the local ranking, without SQL. */
class ScoreTest {
    static final MinecraftServer server = Host.start(false);
    static final Scoreboard scoreboard = server.m_129783_().m_6188_();

    @Test
    void bestScoreOnDeathOrLogoutRaisesObjectivesAndRanksOnlinePlayers() {
        ServerPlayer alice = server.m_6846_().login("Alice");
        ServerPlayer bob = server.m_6846_().login("Bob");
        ServerPlayer carol = server.m_6846_().login("Carol");
        alice.m_6756_(30);
        bob.m_6756_(10);
        // Both die. Alice's 30 beats Bob's 10, so she ranks 0 and he ranks 1, while Carol, with no
        // score, stays at -1.
        alice.m_6469_(new DamageSource("generic"), 100.0F);
        bob.m_6469_(new DamageSource("generic"), 100.0F);

        assertEquals(30, scoreboard.m_83471_("Alice", scoreboard.m_83477_("max_experience")).m_83400_());
        assertEquals(30, scoreboard.m_83471_("Alice", scoreboard.m_83477_("ranking")).m_83400_());
        assertEquals(0, ((IPlayerData) server.m_6846_().m_11259_(alice.m_20148_())).snakePlayer$getSnakeRanking());
        assertEquals(1, ((IPlayerData) bob).snakePlayer$getSnakeRanking());
        assertEquals(-1, ((IPlayerData) carol).snakePlayer$getSnakeRanking());

        ServerPlayer again = server.m_6846_().m_11259_(alice.m_20148_());
        again.m_6756_(20);
        again.m_6469_(new DamageSource("generic"), 100.0F); // below the best: nothing changes
        assertEquals(30, scoreboard.m_83471_("Alice", scoreboard.m_83477_("max_experience")).m_83400_());
        // Logging out records Bob's new 15, which beats his earlier 10.
        ServerPlayer leaving = server.m_6846_().m_11259_(bob.m_20148_());
        leaving.m_6756_(15);
        server.m_6846_().logout(leaving);
        assertEquals(15, scoreboard.m_83471_("Bob", scoreboard.m_83477_("max_experience")).m_83400_());
    }

    @Test
    void sidebarAlternatesBetweenExperienceAndRanking() {
        // Ends one tick past the next multiple of 200: at tick 130 it runs 1 + 70 = 71 ticks to
        // 201, and at 400 just 1 tick to 401.
        Host.tick(server, 1 + (200 - server.m_129921_() % 200) % 200);
        assertEquals("ranking", scoreboard.m_83416_(1).m_83320_());
        Host.tick(server, 200);
        assertEquals("experience", scoreboard.m_83416_(1).m_83320_());
    }
}
