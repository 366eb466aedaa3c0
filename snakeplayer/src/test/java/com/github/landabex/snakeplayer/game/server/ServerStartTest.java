/*
 * Checks what start sets up when SQL is off. It expects four game rules turned off, the world
 * border values, an aqua snake team, objectives in display slots 1 and 0, and SQLHandler reporting
 * no connection. It also checks that a snake team already present keeps its colour.
 */
package com.github.landabex.snakeplayer.game.server;

import static org.junit.jupiter.api.Assertions.*;

import com.github.landabex.snakeplayer.Host;
import com.github.landabex.snakeplayer.game.server.init.SQLHandler;

import net.minecraft.ChatFormatting;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.scores.Scoreboard;

import org.junit.jupiter.api.Test;

class ServerStartTest {
    @Test
    void startSetsRulesBorderTeamAndObjectivesWithoutSql() {
        MinecraftServer server = Host.start(false);
        GameRules rules = server.m_129783_().m_46469_();
        // Each key's name is the failure message, so a failing run names the rule.
        for (GameRules.Key key : new GameRules.Key[]{GameRules.f_46134_, GameRules.f_46140_, GameRules.f_46142_, GameRules.f_46150_}) {
            assertFalse(rules.m_46170_(key).get(), key.name());
        }
        WorldBorder border = server.m_129783_().m_6857_();
        assertEquals(0.0, border.safeZone);
        assertEquals(10000.0, border.damagePerBlock);
        assertEquals(20, border.warningBlocks);
        Scoreboard scoreboard = server.m_129783_().m_6188_();
        assertEquals(ChatFormatting.AQUA, scoreboard.m_83489_("snake").color);
        assertEquals("experience", scoreboard.m_83416_(1).m_83320_());
        assertEquals("max_experience", scoreboard.m_83416_(0).m_83320_());
        assertNotNull(scoreboard.m_83477_("ranking"));
        assertEquals(true, SQLHandler.isNotConnected());
    }

    @Test
    void existingTeamIsLeftAsItIs() {
        // The server is built and the team made RED before start() runs, so start must find the
        // team and leave its colour alone.
        MinecraftServer server = new MinecraftServer();
        server.m_129783_().m_6188_().m_83492_("snake").m_83351_(ChatFormatting.RED);
        server.start();
        assertEquals(ChatFormatting.RED, server.m_129783_().m_6188_().m_83489_("snake").color);
    }
}
