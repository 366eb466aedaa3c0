/*
 * Checks the per-player snake data and the body it drives. Values set through IPlayerData on the
 * server are compared with a client player after login. The PlayerPart chain is checked for
 * spacing and for removal, one part is checked against its owner, and VEC3_LIST is round-tripped
 * through a buffer. The tests share one static server, and each logs in its own player name.
 */
package com.github.landabex.snakeplayer.common.entity;

import static org.junit.jupiter.api.Assertions.*;

import com.github.landabex.snakeplayer.Host;
import com.github.landabex.snakeplayer.common.Interface.IPlayerData;
import io.netty.buffer.Unpooled;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class BodyTest {
    static final MinecraftServer server = Host.start(false);

    @Test
    void snakeStateReachesTheClientButDamageStaysOnTheServer() {
        ServerPlayer alice = server.m_6846_().login("Alice");
        // A fresh client player, before any sync, reads ranking -1.
        assertEquals(-1, ((IPlayerData) new LocalPlayer(new Level(true), alice.m_36316_())).snakePlayer$getSnakeRanking());
        IPlayerData data = (IPlayerData) alice;
        data.snakePlayer$setIsSnake(true);
        data.snakePlayer$setHeadSize(1.5F);
        data.snakePlayer$setBodySegmentSize(0.8F);
        data.snakePlayer$setSnakeSpeed(0.3F);
        data.snakePlayer$setSnakeRanking(2);
        data.snakePlayer$setSnakeDamage(2.5F);
        IPlayerData client = (IPlayerData) Minecraft.m_91087_().login(alice);
        // Five values arrive on the client, but damage reads 0.0 there although the server holds
        // 2.5.
        assertEquals(List.of(true, 1.5F, 0.8F, 0.3F, 2, 0.0F), List.of(client.snakePlayer$getIsSnake(), client.snakePlayer$getHeadSize(),
                client.snakePlayer$getBodySegmentSize(), client.snakePlayer$getSnakeSpeed(), client.snakePlayer$getSnakeRanking(), client.snakePlayer$getSnakeDamage()));
    }

    @Test
    void bodyGrowsWithExperienceFollowsTheSnakeAndReachesTheClient() {
        ServerPlayer bob = server.m_6846_().login("Bob");
        IPlayerData data = (IPlayerData) bob;
        data.snakePlayer$setIsSnake(true);
        // With m_6756_(25) and a motion of 0.5 along x, twenty ticks must give exactly five parts.
        bob.m_6756_(25);
        bob.m_20334_(0.5, 0, 0);
        Host.tick(server, 20);
        List<PlayerPart> parts = data.snakePlayer$getPlayerParts();
        assertEquals(5, parts.size());
        assertEquals(5, bob.getParts().length);
        Vec3 ahead = bob.m_20182_();
        for (PlayerPart part : parts) {
            // Each part must sit 0.6 from the one before it, and the first 0.6 from the player, so
            // the chain keeps a fixed spacing.
            assertEquals(0.6, ahead.m_82546_(part.m_20182_()).m_82553_(), 1e-6);
            ahead = part.m_20182_();
        }
        LocalPlayer client = Minecraft.m_91087_().login(bob);
        // One client tick fills the client's part list before the last part's position is
        // compared.
        client.m_8119_();
        assertEquals(parts.get(4).m_20182_(), ((IPlayerData) client).snakePlayer$getPlayerParts().get(4).m_20182_());

        data.snakePlayer$setIsSnake(false);
        Host.tick(server, 1);
        // The same list object fetched earlier must be emptied within one tick of turning the
        // snake off.
        assertTrue(parts.isEmpty());
        assertFalse(bob.isMultipartEntity());
    }

    @Test
    void partsActForTheirPlayer() {
        ServerPlayer carol = server.m_6846_().login("Carol");
        ((IPlayerData) carol).snakePlayer$setBodySegmentSize(0.8F);
        PlayerPart part = new PlayerPart(carol, "body");
        // Both values come from Carol's body segment size, 0.8, not from the part itself.
        assertEquals(0.8F, part.m_6972_(Pose.STANDING).f_20377_);
        assertEquals(0.8F, part.m_20206_());
        assertTrue(part.m_7306_(carol));
        assertFalse(part.m_142391_());
        assertThrows(UnsupportedOperationException.class, part::m_5654_);

        // While m_20331_ is true, the part refuses 100 damage and Carol is still the same object;
        // once it is false, the damage reaches her.
        part.m_20331_(true);
        assertFalse(part.m_6469_(new DamageSource("generic"), 100.0F));
        assertSame(carol, server.m_6846_().m_11259_(carol.m_20148_()));
        part.m_20331_(false);
        assertTrue(part.m_6469_(new DamageSource("generic"), 100.0F));
        assertNotSame(carol, server.m_6846_().m_11259_(carol.m_20148_())); // died, and came back as a new player
    }

    @Test
    void vec3ListRoundTripsThroughABufferAndCopiesIntoANewList() {
        List<Vec3> points = List.of(new Vec3(1.5, 64, -2.25), new Vec3(0, 0, 0.1));
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        ModDataSerializers.VEC3_LIST.m_6856_(buf, points);
        // Writing then reading one buffer must return the same points, negative and fractional
        // coordinates included.
        assertEquals(points, ModDataSerializers.VEC3_LIST.m_6709_(buf));
        List<Vec3> copy = ModDataSerializers.VEC3_LIST.m_7020_(points);
        assertEquals(points, copy);
        assertNotSame(points, copy);
    }
}
