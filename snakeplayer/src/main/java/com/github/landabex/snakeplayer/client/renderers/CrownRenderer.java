package com.github.landabex.snakeplayer.client.renderers;

import com.github.landabex.snakeplayer.common.Interface.IPlayerData;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderStateShard;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

@OnlyIn(Dist.CLIENT)
public class CrownRenderer extends RenderStateShard {
    private static final RenderType COLORED_QUAD = RenderType.m_173215_("entity_colored_quad",
            DefaultVertexFormat.f_166851_,
            VertexFormat.Mode.QUADS,
            256,
            true,
            false,
            RenderType.CompositeState.m_110628_()
                    .m_173292_(RenderStateShard.f_173104_)
                    .m_110685_(RenderStateShard.f_110134_)
                    .m_173290_(RenderStateShard.f_110147_)
                    .m_110661_(RenderStateShard.f_110110_)
                    .m_110671_(RenderStateShard.f_110153_)
                    .m_110691_(true)
    );

    /**
     * Indexed by rank, so ranks 0 to 9 get a crown and anything else draws nothing. The label
     * shows rank + 1, so index 0 shows "1".
     */
    private static final int[] crownColors = {
            0xFFFFD700, // Gold
            0xFFC0C0C0, // Silver
            0xFFCD7F32, // Bronze
            0xFF8A2BE2, // Blue Violet
            0xFF4169E1, // Royal Blue
            0xFF3CB371, // Medium Sea Green
            0xFFFFA500, // Orange
            0xFFDC143C, // Crimson
            0xFFFF69B4, // Hot Pink
            0xFF808080  // Gray
    };

    public CrownRenderer(String name, Runnable setupState, Runnable clearState) {
        super(name, setupState, clearState);
    }

    /**
     * Casts the player to IPlayerData, so a player not implementing it throws ClassCastException.
     * The whole crown and its label scale with radius.
     */
    public static void renderCrown(Player player, PoseStack poseStack, MultiBufferSource bufferSource, float radius) {
        IPlayerData playerData = (IPlayerData) player;
        int rank = playerData.snakePlayer$getSnakeRanking();

        // Ensure that the rank is within the valid range for crown colors
        if (rank < 0 || rank >= crownColors.length) {
            return; // Do not render the crown if the rank is out of bounds
        }

        poseStack.m_85836_();
        VertexConsumer vertexConsumer = bufferSource.m_6299_(COLORED_QUAD);

        // Render the crown as a cylinder on top of the player's head
        poseStack.m_252880_(0.0f, radius, 0.0f); // Position the crown slightly above the player's head
        renderZigzagCylinder(poseStack, vertexConsumer, radius, crownColors[rank]);


        // Translate for the text
        poseStack.m_252880_(0.0f, radius , 0);
        // With radius 0.5 the text scale is 0.05. The negative y keeps the glyphs upright.
        poseStack.m_85841_(0.1f*radius, -0.1f*radius, 0.1f*radius); // Scale down the text size

        // Get the current Minecraft instance and the font renderer
        Minecraft mc = Minecraft.m_91087_();

        // Rotate the text to face Player

        poseStack.m_252781_(Axis.f_252436_.m_252977_(-45.0f));

        // Get the text to display
        String text = String.valueOf(rank + 1);

        // Calculate text width for centering
        float textWidth = mc.f_91062_.m_92895_(text) / 2.0f;

        // render text
        drawText(poseStack, bufferSource, text, textWidth);

        // Rotate the text to face away from the player
        poseStack.m_252781_(Axis.f_252436_.m_252977_(180.0f));

        // render text
        drawText(poseStack, bufferSource, text, textWidth);

        poseStack.m_85849_();
    }

    private static void drawText(PoseStack poseStack, MultiBufferSource bufferSource, String text, float textWidth) {
        // Draw the text using Minecraft's font renderer
        Minecraft.m_91087_().f_91062_.m_271703_(
                text,
                -textWidth, // x position (centered horizontally)
                0, // y position
                0xFFFFFF, // Text color (white)
                true, // Has shadow
                poseStack.m_85850_().m_252922_(), // Transformation matrix
                bufferSource,
                Font.DisplayMode.NORMAL,
                0, // Background color (transparent)
                15728880 // Light level (full bright)
        );
    }

    private static void renderZigzagCylinder(PoseStack poseStack, VertexConsumer vertexConsumer, float radius, int color) {
        int sides = 16; // Number of sides for the cylinder
        // 16 sides give 22.5 degrees each. The count must stay even so the alternating heights
        // match where the ring wraps round.
        float angleIncrement = 360.0f / sides;
        float topRatio =1.05f;

        for (int i = 0; i < sides; i++) {
            // Rotate the side by 30 degrees
            float angle1 = -org.joml.Math.toRadians(i * angleIncrement - 30.0f); // Subtract 30 degrees for rotation
            // The modulo makes side 15 end at side 0's start angle, closing the ring.
            float angle2 = -org.joml.Math.toRadians((i + 1) % sides * angleIncrement - 30.0f); // Subtract 30 degrees for rotation

            // The crown ring is half of radius wide.
            float z1 = radius * 0.5f * org.joml.Math.cos(angle1);
            float x1 = radius * 0.5f * org.joml.Math.sin(angle1);
            float z2 = radius * 0.5f * org.joml.Math.cos(angle2);
            float x2 = radius * 0.5f * org.joml.Math.sin(angle2);

            // Height of the cylinder
            float yTop1 = (i % 2 == 0) ? radius * 0.4f : radius * 0.1f; // Adjusted height for zigzag effect
            float yTop2 = (i % 2 != 0) ? radius * 0.4f : radius * 0.1f; // Adjusted height for zigzag effect

            // Alternate the outward spread of the top edge for a more jagged appearance
            float spread1 = (i % 2 == 0) ? (topRatio - 1.0f) * 4.0f + 1.0f : topRatio; // Alternating pattern
            float spread2 = (i % 2 != 0) ? (topRatio - 1.0f) * 4.0f + 1.0f : topRatio; // Alternating pattern

            // The base edge of every side sits at y = 0 on the unflared ring.
            float yBottom =0.0f;

            // Bottom side
            addQuad(vertexConsumer, poseStack,
                    x2*spread1,yTop1, z2*spread1, // Top left
                    x1*spread2, yTop2, z1*spread2, // Top right
                    x1, yBottom, z1, // Bottom right
                    x2, yBottom, z2, // Bottom left
                    color);


            // Even sides place a red diamond at their spike corner: base 0.05 * radius, 1.075
            // times outward, and 0.1 rad to each side.
            if (i % 2 == 0) {
                float b1 = yTop2/2.0f;
                float t = (topRatio - 1.0f) * 1.5f + 1.0f;
                float z3 = radius * 0.5f * (float)org.joml.Math.cos(angle2 - 0.1);
                float x3 = radius * 0.5f * (float)org.joml.Math.sin(angle2 - 0.1);
                float z4 = radius * 0.5f * (float)org.joml.Math.cos(angle2 + 0.1);
                float x4 = radius * 0.5f * (float)org.joml.Math.sin(angle2 + 0.1);
                // Middle Vertical line
                addQuad(vertexConsumer, poseStack,
                        x2*t*1.02f, b1 + 0.1f*radius, z2*t*1.02f, // Top left
                        x3*t, b1 + 0.05f*radius, z3*t, // Top right
                        x2*t, b1 ,z2*t, // Bottom right
                        x4*t, b1 + 0.05f*radius, z4*t, // Bottom left
                        0xFFFF0000);
            }
        }
    }

    /**
     * Writes four vertices in the given order with one ARGB colour, so 0xFFFFD700 gives a=255,
     * r=255, g=215, b=0. The normal is always (0, 1, 0), whatever way the face points.
     */
    private static void addQuad(VertexConsumer vertexConsumer, PoseStack poseStack, float x1, float y1, float z1, float x2, float y2, float z2, float x3, float y3, float z3, float x4, float y4, float z4, int color) {
        Matrix4f matrix = poseStack.m_85850_().m_252922_();
        Matrix3f normalMatrix = poseStack.m_85850_().m_252943_(); // Get the normal matrix

        // Extracting color components
        int a = (color >> 24) & 0xFF; // Alpha
        int r = (color >> 16) & 0xFF; // Red
        int g = (color >> 8) & 0xFF;  // Green
        int b = color & 0xFF;          // Blue

        vertexConsumer.m_252986_(matrix, x1, y1, z1).m_6122_(r, g, b, a).m_252939_(normalMatrix, 0, 1, 0).m_5752_(); // Add (0, 1, 0) normal
        vertexConsumer.m_252986_(matrix, x2, y2, z2).m_6122_(r, g, b, a).m_252939_(normalMatrix, 0, 1, 0).m_5752_(); // Add (0, 1, 0) normal
        vertexConsumer.m_252986_(matrix, x3, y3, z3).m_6122_(r, g, b, a).m_252939_(normalMatrix, 0, 1, 0).m_5752_(); // Add (0, 1, 0) normal
        vertexConsumer.m_252986_(matrix, x4, y4, z4).m_6122_(r, g, b, a).m_252939_(normalMatrix, 0, 1, 0).m_5752_(); // Add (0, 1, 0) normal
    }


}
