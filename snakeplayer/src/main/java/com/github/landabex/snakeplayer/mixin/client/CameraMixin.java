/*
 * Takes over Camera.setup for the local player while its snake flag is set and m_5833_ is false.
 * The inject runs at HEAD, redoes the setup steps on the shadowed fields, then cancels so the
 * vanilla body does not run. Yaw comes from ClientPlayerUtils.getCameraViewYRot unless m_7500_ is
 * true, and the detached camera distance scales with head size. Every other entity and player
 * falls through to the vanilla setup.
 */
package com.github.landabex.snakeplayer.mixin.client;

import com.github.landabex.snakeplayer.client.util.ClientPlayerUtils;
import com.github.landabex.snakeplayer.common.Interface.IPlayerData;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.core.Direction;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Camera.class)
public abstract class CameraMixin {
    @Shadow private boolean f_90549_;

    @Shadow private BlockGetter f_90550_;

    @Shadow private Entity f_90551_;

    @Shadow private float f_90557_;

    @Shadow private float f_90558_;

    @Shadow private boolean f_90560_;

    @Shadow private float f_90562_;

    @Shadow private float f_90563_;

    @Shadow
    protected abstract double m_90566_(double distance);

    @Shadow protected abstract void m_90584_(double x, double y, double z);

    @Shadow protected abstract void m_90572_(float yRot, float xRot);

    @Shadow protected abstract void m_90568_(double distanceOffset, double verticalOffset, double horizontalOffset);

    // 元ファイル Camera.java setup関数
    @Inject(method = "setup", at = @At("HEAD"), cancellable = true)
    public void setup(BlockGetter blockGetter, Entity entity, boolean detached, boolean inverted, float partialTicks, CallbackInfo ci) {
        Player player = Minecraft.m_91087_().f_91074_;
        if (player==null) return;
        // The hook fires for any camera entity, so only the local player's own camera is replaced.
        if (!player.equals(entity)) return; // 自身のみに適用

        // add:
        IPlayerData playerData = (IPlayerData) player;
        if (!playerData.snakePlayer$getIsSnake() || player.m_5833_()) return;


        //元ファイル
        this.f_90549_ = true;
        // These fields must be set here because the vanilla body that would set them is cancelled
        // at the end.
        this.f_90550_ = blockGetter;
        this.f_90551_ = entity;
        this.f_90560_ = detached;

        // modified: クリエイティブ以外
        if (!player.m_7500_()){
            // Yaw is the separate camera rotation kept by ClientPlayerUtils, while pitch still
            // follows the entity.
            m_90572_(ClientPlayerUtils.getCameraViewYRot(partialTicks), entity.m_5686_(partialTicks)); //yaw方向はカメラ用の回転量を使う
        }
        else {
            m_90572_(entity.m_5675_(partialTicks), entity.m_5686_(partialTicks)); //変更しない
        }
        // Each axis is interpolated by partialTicks between the entity's previous and current
        // coordinates, and Y also adds a height blended between f_90563_ and f_90562_.
        m_90584_(Mth.m_14139_(partialTicks, entity.f_19854_, entity.m_20185_()),
                Mth.m_14139_(partialTicks, entity.f_19855_, entity.m_20186_()) + Mth.m_14179_(partialTicks, this.f_90563_, this.f_90562_),
                Mth.m_14139_(partialTicks, entity.f_19856_, entity.m_20189_()));

        if (detached) {
            if (inverted) {
                this.m_90572_(this.f_90558_ + 180.0F, -this.f_90557_);
            }

            // modified: 頭からカメラまでの距離
            this.m_90568_(-this.m_90566_(8 * playerData.snakePlayer$getHeadSize()), 0.0, 0.0);
        } else if (entity instanceof LivingEntity && ((LivingEntity) entity).m_5803_()) {
            Direction bedOrientation = ((LivingEntity) entity).m_21259_();
            this.m_90572_(bedOrientation != null ? bedOrientation.m_122435_() - 180.0F : 0.0F, 0.0F);
            this.m_90568_(0.0, 0.3, 0.0);
        }

        // Without the cancel the vanilla setup would run after this one and overwrite the rotation
        // and position set here.
        ci.cancel();
    }
}
