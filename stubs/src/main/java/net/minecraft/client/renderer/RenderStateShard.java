// Stand-in for Minecraft's RenderStateShard.
package net.minecraft.client.renderer;

public class RenderStateShard {
    protected static final RenderStateShard f_173104_ = new RenderStateShard("position_color_shader", () -> {}, () -> {});
    protected static final RenderStateShard f_110134_ = new RenderStateShard("translucent_transparency", () -> {}, () -> {});
    protected static final RenderStateShard f_110147_ = new RenderStateShard("no_texture", () -> {}, () -> {});
    protected static final RenderStateShard f_110110_ = new RenderStateShard("no_cull", () -> {}, () -> {});
    protected static final RenderStateShard f_110153_ = new RenderStateShard("no_lightmap", () -> {}, () -> {});
    protected final String name;
    /**
     * The setup and clear actions are dropped here, while Minecraft runs them when the state is
     * applied and cleared.
     */
    public RenderStateShard(String name, Runnable setupState, Runnable clearState) { this.name = name; }
}
