/*
 * Plays one game from the lobby to its end on a single server. The tests run in @Order sequence,
 * and each starts from the state the one before left, so none can run alone. Alice and Bob join as
 * team spectators, and Steve stays outside the team until he is added and the count of three
 * starts the game. Later tests cover the score bar, boosts, the grid, death and rejoining, and the
 * end of the game when players leave.
 */
package com.github.landabex.snakeplayer.game;

import static org.junit.jupiter.api.Assertions.*;

import com.github.landabex.snakeplayer.Host;
import com.github.landabex.snakeplayer.common.Interface.IPlayerData;
import com.github.landabex.snakeplayer.common.network.BoostRequestPacket;
import com.github.landabex.snakeplayer.common.network.GridPacket;
import com.github.landabex.snakeplayer.common.network.ModNetwork;
import com.github.landabex.snakeplayer.common.utils.GridManager;
import com.github.landabex.snakeplayer.game.server.init.TeamHandler;
import io.netty.buffer.Unpooled;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraftforge.network.PacketDistributor;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** One game on one server, from the lobby to its end; three team players are needed. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class GameTest {
    static MinecraftServer server;
    static ServerPlayer alice, bob, steve;

    @BeforeAll
    static void login() {
        server = Host.start(false);
        // Steve is made op before logging in, and the later checks rely on that to find him in
        // SURVIVAL and on no team.
        server.m_6846_().op("Steve");
        alice = server.m_6846_().login("Alice");
        bob = server.m_6846_().login("Bob");
        steve = server.m_6846_().login("Steve");
    }

    /**
     * Dead players come back as new objects, so tests look them up again by m_20148_ instead of
     * keeping the old reference.
     */
    static ServerPlayer online(ServerPlayer player) {
        return server.m_6846_().m_11259_(player.m_20148_());
    }

    @Test
    @Order(1)
    void loginMakesNonOpsTeamSpectatorsAndKeepsSettingsUp() {
        assertEquals(GameType.SPECTATOR, alice.gameType());
        assertSame(TeamHandler.team, alice.m_5647_());
        assertFalse(((IPlayerData) alice).snakePlayer$getIsSnake());
        assertEquals(-1, alice.m_21124_(MobEffects.f_19605_).m_19557_());
        assertEquals(5, alice.m_21124_(MobEffects.f_19618_).m_19564_());
        assertEquals(5.0, alice.m_21204_().m_22146_(Attributes.f_22278_).baseValue());
        assertEquals(10, alice.f_36078_);
        assertEquals(GameType.SURVIVAL, steve.gameType());
        assertNull(steve.m_5647_());

        // Four ticks of upkeep put Alice's cleared effects back but leave Bob's f_36078_ at 50, so
        // the upkeep restores effects without resetting that field.
        bob.f_36078_ = 50;
        alice.activeEffects().clear();
        Host.tick(server, 4);
        assertEquals(50, bob.f_36078_);
        assertNotNull(alice.m_21124_(MobEffects.f_19605_));
    }

    @Test
    @Order(2)
    void jumpingGivesNoLiftUnlessCreativeOrSpectator() {
        // In SURVIVAL a jump gives no upward motion, and in CREATIVE it gives 0.42; mode and
        // motion are reset afterwards so later tests start from rest.
        steve.m_6135_();
        assertEquals(0.0, steve.m_20184_().f_82480_);
        steve.m_143403_(GameType.CREATIVE);
        steve.m_6135_();
        assertEquals(0.42, steve.m_20184_().f_82480_);
        steve.m_143403_(GameType.SURVIVAL);
        steve.m_20334_(0, 0, 0);
    }

    @Test
    @Order(3)
    void lobbyBarCountsTeamPlayers() {
        assertTrue(Host.shown(alice).contains("現在2人が参加中。ゲームを開始するには3人必要です。"));
    }

    @Test
    @Order(4)
    void reachingTheCountStartsCountdownSpreadAndSnakes() {
        // Adding Steve makes three team players and starts the countdown; 240 ticks are enough for
        // it to reach the start.
        server.m_129783_().m_6188_().m_6546_("Steve", TeamHandler.team);
        Host.tick(server, 240);
        List<String> shown = Host.shown(steve);
        int ten = shown.indexOf("10");
        assertEquals(List.of("10", "まもなくゲームを開始します", "9"), shown.subList(ten, ten + 3));
        assertTrue(shown.indexOf("1") < shown.indexOf("試合開始"));
        // Exactly one command is issued, spreading the team around 0, 0; the last test checks that
        // no second one appears.
        assertEquals(List.of("spreadplayers 0 0 5 13 false @a[team=snake]"), server.m_129892_().performed);
        IPlayerData snake = (IPlayerData) alice;
        assertEquals(GameType.ADVENTURE, alice.gameType());
        assertTrue(snake.snakePlayer$getIsSnake());
        assertEquals(0.2F, snake.snakePlayer$getSnakeSpeed());
        assertEquals(0.6F, snake.snakePlayer$getBodySegmentSize());
        assertEquals(0.5F, snake.snakePlayer$getHeadSize());
        assertEquals(1.0F, snake.snakePlayer$getSnakeDamage());
    }

    @Test
    @Order(5)
    void scoreBarShowsEachPlayersExperience() {
        alice.m_6756_(25);
        Host.tick(server, 4);
        List<String> shown = Host.shown(alice);
        assertEquals("現在のスコアレベルは25です。", shown.get(shown.size() - 1));
    }

    @Test
    @Order(6)
    void boostRequestCostsExperienceForGlowingAndSpeed() {
        // sendToServer takes Minecraft's serverPlayer as the sender, so setting it chooses who
        // asks for the boost.
        Minecraft.m_91087_().serverPlayer = alice;
        ModNetwork.CHANNEL.sendToServer(new BoostRequestPacket());
        // Alice ends with f_36079_ at 24 and both effects; Bob, at 0, is refused and gets no
        // effect.
        assertEquals(24, alice.f_36079_);
        assertEquals(7, alice.m_21124_(MobEffects.f_19619_).m_19557_());
        assertEquals(1, alice.m_21124_(MobEffects.f_19596_).m_19564_());

        Minecraft.m_91087_().serverPlayer = bob;
        ModNetwork.CHANNEL.sendToServer(new BoostRequestPacket());
        assertEquals(0, bob.f_36079_);
        assertNull(bob.m_21124_(MobEffects.f_19619_));
    }

    @Test
    @Order(7)
    void gridMarksSnakesAndReachesEveryPlayer() {
        // Runs to the next tick count that is a multiple of 20, after which the grid is checked:
        // at 347 it runs 13 ticks to 360, and at 360 a full 20 ticks to 380.
        Host.tick(server, 20 - server.m_129921_() % 20);
        assertEquals(3, GridManager.current_N);
        assertEquals(32.0, GridManager.current_L);
        int taken = (int) GridManager.grid.stream().filter(cell -> cell).count();
        assertTrue(taken > 0);
        // Density is the taken cells over 256, the 16 by 16 grid.
        assertEquals(taken / 256.0F, GridManager.density);
        assertTrue(GridManager.grid.get(8 * 16 + 8)); // everyone stands at 0, 0: the cell just past the centre

        // A GridPacket sent to every player replaces grid and n with its own values; n is set back
        // to 16 so later tests use the full grid.
        ModNetwork.CHANNEL.send(PacketDistributor.ALL.noArg(), new GridPacket(List.of(true, false, false, true), 2, 0.5F, 1));
        assertEquals(List.of(true, false, false, true), GridManager.grid);
        assertEquals(2, GridManager.n);
        GridManager.n = 16;

        // An int of 16 followed by a single boolean is too short, and decode throws instead of
        // filling in the rest.
        FriendlyByteBuf tooShort = new FriendlyByteBuf(Unpooled.buffer());
        tooShort.writeInt(16);
        tooShort.writeBoolean(true);
        assertThrows(IndexOutOfBoundsException.class, () -> GridPacket.decode(tooShort));
    }

    @Test
    @Order(8)
    void deadSnakeRejoinsAtAFreeCellOrWaitsForOne() {
        // Alice's death replaces her object; the replacement starts as a spectator, and 80 ticks
        // cover its 3, 2, 1 countdown back into the game.
        alice.m_6469_(new DamageSource("generic"), 100.0F);
        ServerPlayer rejoined = online(alice);
        assertEquals(GameType.SPECTATOR, rejoined.gameType());
        assertNotNull(rejoined.m_21124_(MobEffects.f_19605_)); // set up again on the clone
        Host.tick(server, 80);
        assertTrue(Host.shown(alice).containsAll(List.of("3", "2", "1", "スタート")));
        assertEquals(GameType.ADVENTURE, rejoined.gameType());
        assertTrue(((IPlayerData) rejoined).snakePlayer$getIsSnake());
        assertEquals(64.0, rejoined.m_20186_());
        // Cells are 2 blocks wide, so a centre's x is odd: x = -3 gives 3 % 2 = 1.
        assertEquals(1.0, Math.abs(rejoined.m_20185_()) % 2.0, 1e-9); // a 2-block cell's centre

        GridManager.n = 1; // one cell, taken by the snakes
        // With its one cell already taken, Bob's rejoin fails with a message, and he stays a
        // spectator until n is 16 again.
        bob.m_6469_(new DamageSource("generic"), 100.0F);
        Host.tick(server, 80);
        assertTrue(Host.shown(bob).contains("適切な展開場所を見つけられませんでした。"));
        assertEquals(GameType.SPECTATOR, online(bob).gameType());
        GridManager.n = 16;
        Host.tick(server, 80);
        assertEquals(GameType.ADVENTURE, online(bob).gameType());
    }

    @Test
    @Order(9)
    void fallingBelowTheCountEndsTheGame() {
        // An orb and an extra item are placed before Bob leaves and drops the team to two; the end
        // of the game must clear both and make Alice a non-snake spectator again.
        server.m_129783_().m_7967_(new ExperienceOrb(server.m_129783_(), 3, 64, 3));
        ServerPlayer rejoined = online(alice);
        rejoined.m_150109_().items.add(new ItemStack());
        server.m_6846_().logout(online(bob));
        Host.tick(server, 20);
        assertTrue(server.m_129783_().m_143280_(EntityType.f_20570_, orb -> true).isEmpty());
        assertEquals(GameType.SPECTATOR, rejoined.gameType());
        assertTrue(rejoined.m_150109_().items.isEmpty());
        assertFalse(((IPlayerData) rejoined).snakePlayer$getIsSnake());
    }

    @Test
    @Order(10)
    void fallingBelowTheCountDuringTheCountdownCancelsIt() {
        // Bob's return makes three again and starts a countdown. Leaving after 20 ticks must
        // cancel it, so the command count stays at the one from the first start and Alice never
        // becomes a snake.
        ServerPlayer again = server.m_6846_().login("Bob");
        Host.tick(server, 20);
        server.m_6846_().logout(again);
        Host.tick(server, 240);
        assertEquals(1, server.m_129892_().performed.size());
        assertFalse(((IPlayerData) online(alice)).snakePlayer$getIsSnake());
    }
}
