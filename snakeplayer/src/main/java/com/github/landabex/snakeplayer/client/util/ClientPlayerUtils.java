package com.github.landabex.snakeplayer.client.util;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * The snake camera's yaw, turned by the mouse apart from the body's own yaw. Null while unset.
 */
@OnlyIn(Dist.CLIENT)
public class ClientPlayerUtils {
    private static Float cameraYRot = null;

    public static void addCameraYRot(Player player, float delta) {
        if (cameraYRot == null) {
            cameraYRot = player.m_146908_();
        }
        cameraYRot += delta;
    }

    public static void resetCameraYRot() {
        cameraYRot = null;
    }

    public static float getCameraViewYRot(float partialTicks) {
        if (cameraYRot == null) {
            return Minecraft.m_91087_().f_91074_.m_5675_(partialTicks);
        }
        return cameraYRot;
    }
}
