// Stand-in for Minecraft's Camera, in a world without blocks.
package net.minecraft.client;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.phys.Vec3;

public class Camera {
    private boolean f_90549_;
    private BlockGetter f_90550_;
    private Entity f_90551_;
    private Vec3 position = Vec3.f_82478_;
    private float f_90557_;
    private float f_90558_;
    private boolean f_90560_;
    private float f_90562_ = 1.62F;
    private float f_90563_ = 1.62F;

    /** The stand-in's own setup: the entity's view at its eyes, 4 blocks back when detached. */
    public void m_90575_(BlockGetter level, Entity entity, boolean detached, boolean inverted, float partialTicks) {
        f_90549_ = true;
        f_90550_ = level;
        f_90551_ = entity;
        f_90560_ = detached;
        m_90572_(entity.m_5675_(partialTicks), entity.m_5686_(partialTicks));
        m_90584_(Mth.m_14139_(partialTicks, entity.f_19854_, entity.m_20185_()),
                Mth.m_14139_(partialTicks, entity.f_19855_, entity.m_20186_()) + f_90562_,
                Mth.m_14139_(partialTicks, entity.f_19856_, entity.m_20189_()));
        if (detached) m_90568_(-m_90566_(4.0), 0.0, 0.0);
    }

    /** With no blocks in the way, the camera may back off the whole distance. */
    protected double m_90566_(double distance) { return distance; }
    protected void m_90584_(double x, double y, double z) { position = new Vec3(x, y, z); }

    protected void m_90572_(float yRot, float xRot) {
        f_90558_ = yRot;
        f_90557_ = xRot;
    }

    /** Moves along the view (forward), up and to the left. */
    protected void m_90568_(double forward, double up, double left) {
        double yaw = Math.toRadians(f_90558_);
        double pitch = Math.toRadians(f_90557_);
        Vec3 look = new Vec3(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
        position = position.m_82549_(look.m_82490_(forward)).m_82549_(new Vec3(Math.cos(yaw) * left, up, Math.sin(yaw) * left));
    }

    public Vec3 getPosition() { return position; }
    public float getYRot() { return f_90558_; }
}
