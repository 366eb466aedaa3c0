// Stand-in for Minecraft's Font.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.MultiBufferSource;

import org.joml.Matrix4f;

public class Font {
    public final List<String> drawn = new ArrayList<>();
    /**
     * Every character counts as six pixels here, while Minecraft adds up each glyph's own width.
     */
    public int m_92895_(String text) { return text.length() * 6; }

    public int m_271703_(String text, float x, float y, int color, boolean shadow, Matrix4f pose, MultiBufferSource buffers,
                         DisplayMode mode, int background, int light) {
        drawn.add(text);
        return (int) x + m_92895_(text);
    }

    public enum DisplayMode {
        NORMAL
    }
}
