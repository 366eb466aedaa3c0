/*
 * Replaces the turn call in turnPlayer. For a snake player with m_5833_ and m_7500_ both false,
 * horizontal mouse input turns a separate camera yaw, and the body yaw is pulled toward the
 * horizontal movement direction by an amount scaled by elapsed time. Any other player gets the
 * camera yaw reset and the normal turn.
 */
package com.github.landabex.snakeplayer.mixin.client;

import com.github.landabex.snakeplayer.client.util.ClientPlayerUtils;
import com.github.landabex.snakeplayer.common.Interface.IPlayerData;
import com.mojang.blaze3d.Blaze3D;

import net.minecraft.client.MouseHandler;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(MouseHandler.class)
public class MouseHandlerMixin {

    /**
     * Holds the time of the previous call, shared across calls. On the first call it is zero, so
     * that delta is clamped.
     */
    @Unique
    float lastTime=0.0f;

    @Redirect(method = "turnPlayer", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/player/LocalPlayer;turn(DD)V"))
    private void sphericalPlayerMod$redirectTurn(LocalPlayer player, double yawInput,double pitchInput) {
        var time = Blaze3D.m_83640_();
        // Elapsed time is scaled by 20 and clamped to [0, 0.3], e.g. 0.01 s gives 0.2 while 0.05 s
        // gives 1.0, clamped to 0.3.
        var delta = (time - lastTime) * 20.0;
        delta= Mth.m_14008_(delta,0.0f, 0.3f);
        lastTime = (float) time;

        IPlayerData playerData = (IPlayerData) player;
        if (playerData.snakePlayer$getIsSnake() && !player.m_5833_() && !player.m_7500_()) {
            // スネーク時の処理
            // 視点操作
            float yawDelta = (float) yawInput * 0.15F;
            // Horizontal input only moves the camera yaw; the body gets zero yaw input on the next
            // line.
            ClientPlayerUtils.addCameraYRot(player, yawDelta); // カメラ回転量の加算
            player.m_19884_(0.0, pitchInput); // 縦視点の通常回転

            // 剛体回転
            Vec3 velocity = player.m_20184_(); // 現在の移動方向を取得
            Vec2 vTarget = new Vec2((float) velocity.f_82479_, (float) velocity.f_82481_).m_165902_();
            float currentYaw = player.m_146908_();
            float yawRad = (float) (currentYaw * (Math.PI / 180.0));
            // The facing direction for the current yaw, as (-sin, cos) in the same x/z plane as
            // the velocity vector.
            Vec2 vCurrent = new Vec2((float) -Math.sin(yawRad), (float) Math.cos(yawRad));

            float dot = vCurrent.m_165905_(vTarget);
            float det = vCurrent.f_82470_ * vTarget.f_82471_ - vCurrent.f_82471_ * vTarget.f_82470_;
            // atan2 of the cross and dot products gives the signed angle from facing to movement,
            // in (-π, π].
            float angleRad = (float) Math.atan2(det, dot);
            float diffDeg = -angleRad * (180.0F / (float) Math.PI);

            // Only a fraction of the gap is closed per call, e.g. diffDeg 90 with delta 0.3 gives
            // a correction of -13.5°.
            float yawCorrection = -(float) (diffDeg * delta *0.5);
            // f_19859_ is shifted by the same amount as the new yaw, so the correction leaves
            // their difference unchanged.
            player.f_19859_ += yawCorrection;
            player.m_146922_(currentYaw + yawCorrection);
        } else {
            // 非スネーク時の処理
            ClientPlayerUtils.resetCameraYRot();
            // Clearing the camera yaw first means a later return to snake mode starts from zero
            // rotation.
            player.m_19884_(yawInput, pitchInput);
        }
    }
}
