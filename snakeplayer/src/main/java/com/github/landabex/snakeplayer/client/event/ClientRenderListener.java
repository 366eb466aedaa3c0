package com.github.landabex.snakeplayer.client.event;

import com.github.landabex.snakeplayer.client.renderers.CrownRenderer;
import com.github.landabex.snakeplayer.common.Interface.IPlayerData;
import com.mojang.blaze3d.vertex.PoseStack;

import javax.annotation.Nullable;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.client.event.RenderPlayerEvent;

public class ClientRenderListener {
    /**
     * A snake that is not spectating has no first-person hand.
     */
    public static boolean shouldCancelHand(@Nullable Player player) {
        return player != null && ((IPlayerData) player).snakePlayer$getIsSnake() && !player.m_5833_();
    }

    /**
     * Draws the ranking crown on top of the player's bounding box, as wide as the head.
     */
    public static void onRenderPlayer(RenderPlayerEvent.Post event) {
        Player player = event.getEntity();
        PoseStack poseStack = event.getPoseStack();
        poseStack.m_85836_();
        poseStack.m_252880_(0.0F, player.m_20206_(), 0.0F);
        CrownRenderer.renderCrown(player, poseStack, event.getMultiBufferSource(), ((IPlayerData) player).snakePlayer$getHeadSize());
        poseStack.m_85849_();
    }
}
