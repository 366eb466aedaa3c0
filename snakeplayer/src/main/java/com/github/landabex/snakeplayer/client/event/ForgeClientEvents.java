/*
 * Hooks the mod's client handlers onto Forge event buses: each post client tick runs
 * AutoMoveHandler, hand rendering consults ClientRenderListener.shouldCancelHand, and finished
 * player renders go to onRenderPlayer.
 */
package com.github.landabex.snakeplayer.client.event;

import net.minecraft.client.Minecraft;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.event.TickEvent;

public final class ForgeClientEvents {
    private ForgeClientEvents() {
    }

    public static void register() {
        TickEvent.ClientTickEvent.Post.BUS.addListener(event -> AutoMoveHandler.onClientTick());
        // The listener's boolean result tells the bus whether to cancel the hand render.
        RenderHandEvent.BUS.addListener(event ->
                ClientRenderListener.shouldCancelHand(Minecraft.m_91087_().f_91074_)
        );
        RenderPlayerEvent.Post.BUS.addListener(ClientRenderListener::onRenderPlayer);
    }
}
