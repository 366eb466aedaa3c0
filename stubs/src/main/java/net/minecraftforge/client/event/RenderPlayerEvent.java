// Stand-in for Forge's RenderPlayerEvent.
package net.minecraftforge.client.event;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.bus.EventBus;

public class RenderPlayerEvent {
    private final Player player;
    private final PoseStack poseStack;
    private final MultiBufferSource bufferSource;

    public RenderPlayerEvent(Player player, PoseStack poseStack, MultiBufferSource bufferSource) {
        this.player = player;
        this.poseStack = poseStack;
        this.bufferSource = bufferSource;
    }

    public Player getEntity() { return player; }
    public PoseStack getPoseStack() { return poseStack; }
    public MultiBufferSource getMultiBufferSource() { return bufferSource; }

    public static class Post extends RenderPlayerEvent {
        public static final EventBus<Post> BUS = new EventBus<>();
        public Post(Player player, PoseStack poseStack, MultiBufferSource bufferSource) { super(player, poseStack, bufferSource); }
    }
}
