/*
 * On the client, switches the camera to the third-person back view when the logging-in event's
 * player is equal to the client's current player field.
 */
package com.github.landabex.snakeplayer.game.client;

import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "snakeplayer", value = Dist.CLIENT)
public class PlayerLoggedIn {
    @SubscribeEvent
    public static void onPlayerLogin(ClientPlayerNetworkEvent.LoggingIn event) {
        // Returns early while that field is still null, so the equals call below is never made on
        // null.
        if(Minecraft.m_91087_().f_91074_==null){
            return;
        }
        if (Minecraft.m_91087_().f_91074_.equals(event.getPlayer())) {
            Minecraft.m_91087_().f_91066_.m_92157_(CameraType.THIRD_PERSON_BACK);
        }
    }
}
