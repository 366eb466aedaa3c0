// Stand-in for Minecraft's LevelRenderer.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Camera;

public class LevelRenderer {
    public void m_173012_(Camera camera) { RenderSystem.setShaderColor(1.0F, 0.3F, 0.3F, 0.75F); }
}
