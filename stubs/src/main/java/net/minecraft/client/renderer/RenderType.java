// Stand-in for Minecraft's RenderType.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexFormat;

public class RenderType extends RenderStateShard {
    private RenderType(String name) { super(name, () -> {}, () -> {}); }
    /**
     * Only the name is kept here, while Minecraft's render type also holds the vertex format,
     * mode, buffer size and state.
     */
    public static RenderType m_173215_(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize, boolean crumbling, boolean sort, CompositeState state) { return new RenderType(name); }

    public static class CompositeState {
        public static CompositeState m_110628_() { return new CompositeState(); }
        public CompositeState m_173292_(RenderStateShard shader) { return this; }
        public CompositeState m_110685_(RenderStateShard transparency) { return this; }
        public CompositeState m_173290_(RenderStateShard texture) { return this; }
        public CompositeState m_110661_(RenderStateShard cull) { return this; }
        public CompositeState m_110671_(RenderStateShard lightmap) { return this; }
        public CompositeState m_110691_(boolean outline) { return this; }
    }
}
