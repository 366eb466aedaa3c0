// Stand-in for Minecraft's WorldBorder.
package net.minecraft.world.level.border;

public class WorldBorder {
    public double size = 5.9999968E7;
    public double damagePerBlock = 0.2;
    public double safeZone = 5.0;
    public int warningBlocks = 5;
    /**
     * No listeners are told, unlike Minecraft's setSize.
     */
    public void m_61917_(double size) { this.size = size; }
    public double m_61959_() { return size; }
    public void m_61947_(double damagePerBlock) { this.damagePerBlock = damagePerBlock; }
    public void m_61939_(double safeZone) { this.safeZone = safeZone; }
    public void m_61952_(int warningBlocks) { this.warningBlocks = warningBlocks; }
}
