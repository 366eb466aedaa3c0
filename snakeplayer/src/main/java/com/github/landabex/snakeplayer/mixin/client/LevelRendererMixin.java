/*
 * Redirects the first setShaderColor call in renderWorldBorder so the border is drawn with a fixed
 * RGB colour while keeping the incoming alpha.
 */
package com.github.landabex.snakeplayer.mixin.client;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.renderer.LevelRenderer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(LevelRenderer.class)
public class LevelRendererMixin {
    /**
     * ordinal = 0 limits the redirect to the first matching call; any later setShaderColor calls
     * in the method are left alone.
     */
    @Redirect(method = "renderWorldBorder(Lnet/minecraft/client/Camera;)V",
            at = @At(value = "INVOKE",
                    target = "Lcom/mojang/blaze3d/systems/RenderSystem;setShaderColor(FFFF)V",
                    ordinal = 0)
    )
    private void redirectShaderColor(float red, float green, float blue,float alpha){
        // Each channel is one byte divided by 255: 0x20 gives 32/255 ≈ 0.125, 0xA0 gives 160/255 ≈
        // 0.627 and 0xFF gives 1.0. The incoming red, green and blue are ignored.
        int color = 0x20A0FF;
        float r = ((color >> 16) & 0xFF) /255.0F;
        float g = ((color >> 8) & 0xFF) /255.0F;
        float b = (color & 0xFF) /255.0F;
        RenderSystem.setShaderColor(r,g,b,alpha);
    }
}
