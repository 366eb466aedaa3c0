// Stand-in for Forge's PartEntity.
package net.minecraftforge.entity;

import net.minecraft.world.entity.Entity;

public abstract class PartEntity<T extends Entity> extends Entity {
    /**
     * Keeps no parent, unlike Forge, which stores it.
     */
    public PartEntity(T parent) { super(parent.m_9236_()); }
}
