// Stand-in for Minecraft's EntityTypeTest: casts an entity of its type, else gives null.
package net.minecraft.world.level.entity;

public interface EntityTypeTest<B, T extends B> {
    T m_141992_(B entity);
}
