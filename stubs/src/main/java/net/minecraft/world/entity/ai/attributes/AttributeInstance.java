// Stand-in for Minecraft's AttributeInstance.
package net.minecraft.world.entity.ai.attributes;

public class AttributeInstance {
    /**
     * Starts at 0, not at the attribute's default as in Minecraft.
     */
    private double baseValue;
    public void m_22100_(double baseValue) { this.baseValue = baseValue; }
    public double baseValue() { return baseValue; }
}
