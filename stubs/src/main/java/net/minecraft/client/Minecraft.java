// Stand-in for Minecraft's client.
package net.minecraft.client;

import io.netty.buffer.Unpooled;

import net.minecraft.client.gui.Font;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public LocalPlayer f_91074_;
    public final Options f_91066_ = new Options();
    public final Font f_91062_ = new Font();
    /** The far end of the connection: this client's player on the server. */
    public ServerPlayer serverPlayer;
    public static Minecraft m_91087_() { return INSTANCE; }

    /** Joins the server as the given player's client. */
    public LocalPlayer login(ServerPlayer player) {
        serverPlayer = player;
        f_91074_ = new LocalPlayer(new Level(true), player.m_36316_());
        receive();
        MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingIn(f_91074_));
        return f_91074_;
    }

    /** What the server sends about the client's own player: synced data, game mode and effects. */
    public void receive() {
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        serverPlayer.m_20088_().writeAll(buf);
        f_91074_.m_20088_().readAll(buf);
        f_91074_.setGameType(serverPlayer.gameType());
        f_91074_.activeEffects().clear();
        for (MobEffectInstance e : serverPlayer.activeEffects()) {
            f_91074_.m_7292_(new MobEffectInstance(e.m_19544_(), e.m_19557_(), e.m_19564_(), false, false, false));
        }
    }

    public void tick() {
        receive();
        f_91074_.m_8119_();
        TickEvent.ClientTickEvent.Post.BUS.post(new TickEvent.ClientTickEvent.Post());
    }
}
