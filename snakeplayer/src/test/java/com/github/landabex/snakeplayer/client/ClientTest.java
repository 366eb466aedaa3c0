/*
 * Exercises the client side against a started server, with Alice's server player and her local
 * copy shared by every test. Each test changes Alice on the server and calls mc.receive so the
 * local player sees the synced value. The tests then check the camera type, camera yaw and
 * distance, mouse turning, the border colour, crowns, hand hiding, auto movement and the boost.
 * snake resets Alice to an adventure-mode snake with an unset camera yaw before each test, since
 * JUnit runs tests in no fixed order.
 */
package com.github.landabex.snakeplayer.client;

import static org.junit.jupiter.api.Assertions.*;

import com.github.landabex.snakeplayer.Host;
import com.github.landabex.snakeplayer.client.util.ClientPlayerUtils;
import com.github.landabex.snakeplayer.common.Interface.IPlayerData;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.client.Camera;
import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.MouseHandler;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.common.MinecraftForge;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The local player is Alice's client; she is a snake with head size 1 unless a test says otherwise. */
class ClientTest {
    /**
     * Static fields initialise in order: the server starts, Alice logs in, and then the client
     * logs in as her.
     */
    static final MinecraftServer server = Host.start(false);
    static final ServerPlayer alice = server.m_6846_().login("Alice");
    static final Minecraft mc = Minecraft.m_91087_();
    static final LocalPlayer player = mc.login(alice);

    @BeforeEach
    void snake() {
        // Uses adventure mode, since a spectating snake keeps its hand and is not moved
        // automatically.
        alice.m_143403_(GameType.ADVENTURE);
        ((IPlayerData) alice).snakePlayer$setHeadSize(1.0F);
        setSnake(true);
        // With no camera yaw set, the camera yaw falls back to the player's own yaw, so each test
        // starts with both at 0.
        ClientPlayerUtils.resetCameraYRot();
        player.m_146922_(0);
        player.m_146867_();
    }

    static void setSnake(boolean snake) {
        ((IPlayerData) alice).snakePlayer$setIsSnake(snake);
        mc.receive();
    }

    @Test
    void loginTurnsOnThirdPersonForTheLocalPlayerOnly() {
        // The login in the static setup has already switched the camera to third person.
        assertEquals(CameraType.THIRD_PERSON_BACK, mc.f_91066_.m_92176_());
        mc.f_91066_.m_92157_(CameraType.FIRST_PERSON);
        // A login event for another player, and then one while no local player is set, must both
        // leave first person alone.
        MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingIn(new LocalPlayer(new Level(true), PlayerList.profile("Bob"))));
        mc.f_91074_ = null;
        MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingIn(player));
        mc.f_91074_ = player;
        assertEquals(CameraType.FIRST_PERSON, mc.f_91066_.m_92176_());
    }

    @Test
    void snakeCameraTakesTheCameraYawAndBacksOffByHeadSize() {
        ClientPlayerUtils.addCameraYRot(player, 90.0F);
        Camera camera = new Camera();
        camera.m_90575_(player.m_9236_(), player, true, false, 1.0F);
        assertEquals(90.0F, camera.getYRot());
        assertEquals(8.0, camera.getPosition().f_82479_, 1e-4); // looking toward -x, 8 blocks back
        camera.m_90575_(player.m_9236_(), player, true, true, 1.0F);
        // Setting the fourth argument to true turns the view around: 90 + 180 = 270.
        assertEquals(270.0F, camera.getYRot());

        setSnake(false);
        camera.m_90575_(player.m_9236_(), player, true, false, 1.0F);
        // Once Alice is no longer a snake, the camera takes the body yaw, which is still 0.
        assertEquals(0.0F, camera.getYRot());
        assertEquals(-4.0, camera.getPosition().f_82481_, 1e-4); // the stand-in's own setup
    }

    @Test
    void mouseTurnsTheSnakeCameraWhileTheBodyTurnsTowardItsMovement() throws InterruptedException {
        MouseHandler mouse = new MouseHandler();
        mouse.m_91523_();
        Thread.sleep(20);
        player.m_20334_(1, 0, 0); // moving toward yaw -90
        mouse.accumulatedDX = 100;
        mouse.m_91523_();
        assertEquals(15.0F, ClientPlayerUtils.getCameraViewYRot(1.0F), 1e-3);
        assertEquals(-13.5F, player.m_146908_(), 0.01); // half of 90 degrees times the clamped 0.3

        setSnake(false);
        mouse.accumulatedDX = 100;
        mouse.m_91523_();
        // Once Alice is not a snake, the mouse turns the body itself: -13.5 + 15 = 1.5.
        assertEquals(1.5F, player.m_146908_(), 0.01);
        assertEquals(player.m_146908_(), ClientPlayerUtils.getCameraViewYRot(1.0F));
        player.m_20334_(0, 0, 0);
    }

    @Test
    void worldBorderIsDrawnLightBlueWithItsOwnAlpha() {
        new LevelRenderer().m_173012_(new Camera());
        // Red 32, green 160 and blue 255 out of 255, with alpha 0.75.
        assertArrayEquals(new float[]{32 / 255.0F, 160 / 255.0F, 1.0F, 0.75F}, RenderSystem.getShaderColor());
    }

    @Test
    void topTenWearNumberedCrownsOfTheirRanksColour() {
        // -1 means no crown and 10 is past the top ten, so neither draws anything.
        for (int ranking : new int[]{-1, 10}) {
            ((IPlayerData) alice).snakePlayer$setSnakeRanking(ranking);
            mc.receive();
            MultiBufferSource buffers = new MultiBufferSource();
            RenderPlayerEvent.Post.BUS.post(new RenderPlayerEvent.Post(player, new PoseStack(), buffers));
            assertTrue(buffers.buffers.isEmpty());
        }
        ((IPlayerData) alice).snakePlayer$setSnakeRanking(0);
        mc.receive();
        mc.f_91062_.drawn.clear();
        MultiBufferSource buffers = new MultiBufferSource();
        RenderPlayerEvent.Post.BUS.post(new RenderPlayerEvent.Post(player, new PoseStack(), buffers));
        float[] vertex = buffers.buffers.values().iterator().next().vertices.get(0);
        assertArrayEquals(new float[]{3.2F, 255, 215, 0, 255}, new float[]{vertex[1], vertex[3], vertex[4], vertex[5], vertex[6]}, 1e-5F); // 1.8 + radius 1 + 0.4
        // Ranking 0 is shown as the number 1, drawn twice.
        assertEquals(List.of("1", "1"), mc.f_91062_.drawn);
    }

    @Test
    void handIsHiddenForASnakeThatIsNotSpectating() {
        // A true result means the hand event was cancelled.
        assertTrue(RenderHandEvent.BUS.post(new RenderHandEvent()));
        alice.m_143403_(GameType.SPECTATOR);
        mc.receive();
        assertFalse(RenderHandEvent.BUS.post(new RenderHandEvent()));
        mc.f_91074_ = null;
        // With no local player, the null check in shouldCancelHand leaves the hand drawn.
        assertFalse(RenderHandEvent.BUS.post(new RenderHandEvent()));
        mc.f_91074_ = player;
    }

    @Test
    void snakeMovesTowardTheCameraYawAndSprintAsksForABoost() {
        player.m_146922_(90);
        mc.tick();
        // Yaw 90 gives x = -sin(90°) × 0.2 = -0.2 at the default speed.
        assertEquals(-0.2, player.m_20184_().f_82479_, 1e-6);
        alice.m_6756_(5);
        mc.f_91066_.f_92091_.setDown(true);
        mc.tick();
        mc.f_91066_.f_92091_.setDown(false);
        // One boost request took the default cost of 1 from 5.
        assertEquals(4, alice.f_36079_);
        mc.tick();
        // The next tick applies the effect: 1 + 0.2 × (1 + 1) = 1.4, so the speed becomes 0.28.
        assertEquals(-0.2 * 1.4, player.m_20184_().f_82479_, 1e-6); // the speed effect, amplifier 1
    }
}
