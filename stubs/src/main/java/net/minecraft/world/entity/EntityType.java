// Stand-in for Minecraft's EntityType: the experience orb's alone.
package net.minecraft.world.entity;

import net.minecraft.world.level.entity.EntityTypeTest;

public class EntityType<T extends Entity> implements EntityTypeTest<Entity, T> {
    public static final EntityType<ExperienceOrb> f_20570_ = new EntityType<>(ExperienceOrb.class);
    private final Class<T> type;

    private EntityType(Class<T> type) { this.type = type; }

    /**
     * Subclasses match here, while Minecraft matches only entities of exactly this type.
     */
    @Override
    public T m_141992_(Entity entity) { return type.isInstance(entity) ? type.cast(entity) : null; }
}
