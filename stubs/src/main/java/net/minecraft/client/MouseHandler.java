// Stand-in for Minecraft's MouseHandler.
package net.minecraft.client;

import net.minecraft.client.player.LocalPlayer;

public class MouseHandler {
    public double accumulatedDX;
    public double accumulatedDY;

    public void m_91523_() {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        // Raw mouse deltas are passed on here, while Minecraft first scales them by the mouse
        // sensitivity.
        if (player != null) player.m_19884_(accumulatedDX, accumulatedDY);
        accumulatedDX = 0;
        accumulatedDY = 0;
    }
}
