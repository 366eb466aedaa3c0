package com.github.landabex.snakeplayer.client.event;

import com.github.landabex.snakeplayer.client.util.ClientPlayerUtils;
import com.github.landabex.snakeplayer.common.Interface.IPlayerData;
import com.github.landabex.snakeplayer.common.network.BoostRequestPacket;
import com.github.landabex.snakeplayer.common.network.ModNetwork;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;

/**
 * Keeps the local snake moving toward the camera yaw, and asks the server for a boost while the
 * sprint key is held.
 */
public class AutoMoveHandler {
    public static void onClientTick() {
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        if (player == null) return;
        IPlayerData playerData = (IPlayerData) player;
        if (!playerData.snakePlayer$getIsSnake() || player.m_5833_() || player.m_7500_()) return;

        double speed = playerData.snakePlayer$getSnakeSpeed();
        MobEffectInstance boost = player.m_21124_(MobEffects.f_19596_);
        if (boost != null) {
            speed *= 1 + 0.2 * (boost.m_19564_() + 1);
        }
        // (-sin, cos) of the yaw, the facing vector MouseHandlerMixin uses.
        double yawRad = Math.toRadians(ClientPlayerUtils.getCameraViewYRot(1.0F));
        player.m_20334_(-Math.sin(yawRad) * speed, player.m_20184_().f_82480_, Math.cos(yawRad) * speed);

        if (mc.f_91066_.f_92091_.m_90857_()) {
            ModNetwork.CHANNEL.sendToServer(new BoostRequestPacket());
        }
    }
}
