// Stand-in for Minecraft's Entity, with no blocks and no physics.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.scores.PlayerTeam;
import net.minecraftforge.entity.PartEntity;

public class Entity {
    protected final SynchedEntityData f_19804_ = new SynchedEntityData();
    private final Level level;
    private UUID uuid = UUID.randomUUID();
    private Vec3 position = Vec3.f_82478_;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private float yRot;
    private float xRot;
    public double f_19854_, f_19855_, f_19856_;
    public float f_19859_, f_19860_;
    public int f_19797_;
    private EntityDimensions dimensions = EntityDimensions.m_20395_(0.6F, 1.8F);
    private boolean removed;
    private boolean invulnerable;

    public Entity(Level level) {
        this.level = level;
        this.m_8097_();
    }

    protected void m_8097_() { }
    protected void m_7378_(CompoundTag tag) { }
    protected void m_7380_(CompoundTag tag) { }

    /**
     * The entity moves by its whole velocity each tick, without the collisions, gravity and drag
     * that Minecraft's entities get.
     */
    public void m_8119_() {
        f_19797_++;
        m_146867_();
        m_6034_(m_20185_() + deltaMovement.f_82479_, m_20186_() + deltaMovement.f_82480_, m_20189_() + deltaMovement.f_82481_);
    }

    public SynchedEntityData m_20088_() { return f_19804_; }
    public Level m_9236_() { return level; }
    public MinecraftServer m_20194_() { return level.m_7654_(); }
    public UUID m_20148_() { return uuid; }
    protected void m_20084_(UUID uuid) { this.uuid = uuid; }
    public String m_6302_() { return uuid.toString(); }
    /**
     * This gives the id text, while Minecraft gives the custom name or the name of the entity
     * type.
     */
    public Component m_7755_() { return Component.m_237113_(m_6302_()); }
    public PlayerTeam m_5647_() { return level.m_6188_().m_83500_(m_6302_()); }
    public double m_20185_() { return position.f_82479_; }
    public double m_20186_() { return position.f_82480_; }
    public double m_20189_() { return position.f_82481_; }
    public Vec3 m_20182_() { return position; }

    public void m_6034_(double x, double y, double z) {
        position = new Vec3(x, y, z);
    }

    public void m_6021_(double x, double y, double z) { m_6034_(x, y, z); }

    public void m_146867_() {
        f_19854_ = m_20185_();
        f_19855_ = m_20186_();
        f_19856_ = m_20189_();
        f_19859_ = yRot;
        f_19860_ = xRot;
    }

    public Vec3 m_20184_() { return deltaMovement; }
    public void m_20334_(double x, double y, double z) { deltaMovement = new Vec3(x, y, z); }
    public float m_146908_() { return yRot; }
    public void m_146922_(float yRot) { this.yRot = yRot; }
    public float m_5675_(float partialTicks) { return partialTicks == 1.0F ? yRot : f_19859_ + partialTicks * (yRot - f_19859_); }
    public float m_5686_(float partialTicks) { return partialTicks == 1.0F ? xRot : f_19860_ + partialTicks * (xRot - f_19860_); }

    /** Mouse movement turns the entity by 0.15 degrees a unit; the pitch stays within 90 degrees. */
    public void m_19884_(double yawInput, double pitchInput) {
        float dYaw = (float) yawInput * 0.15F;
        float dPitch = (float) pitchInput * 0.15F;
        xRot = Math.max(-90.0F, Math.min(90.0F, xRot + dPitch));
        yRot += dYaw;
        f_19860_ = Math.max(-90.0F, Math.min(90.0F, f_19860_ + dPitch));
        f_19859_ += dYaw;
    }

    /**
     * Every entity and pose has the same size here, while Minecraft takes the size from the entity
     * type.
     */
    public EntityDimensions m_6972_(Pose pose) { return dimensions; }

    /**
     * Only the stored size changes here, while Minecraft also recomputes the eye height and the
     * bounding box.
     */
    public void m_6210_() {
        dimensions = m_6972_(Pose.STANDING);
    }

    public float m_20206_() { return dimensions.f_20378_; }
    public boolean m_6469_(DamageSource source, float amount) { return false; }
    /**
     * The damage source is ignored here, while Minecraft lets some damage types get past
     * invulnerability.
     */
    public boolean m_6673_(DamageSource source) { return removed || invulnerable; }
    public void m_20331_(boolean invulnerable) { this.invulnerable = invulnerable; }
    public boolean m_7306_(Entity entity) { return this == entity; }
    public boolean m_6087_() { return false; }
    public ItemStack m_142340_() { return null; }
    public Packet<ClientGamePacketListener> m_5654_() { return null; }
    public boolean m_142391_() { return true; }
    public boolean m_5833_() { return false; }

    public void m_146870_() {
        removed = true;
        level.removeEntity(this);
    }

    public boolean isMultipartEntity() { return false; }
    public PartEntity<?>[] getParts() { return null; }
}
