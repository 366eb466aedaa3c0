// Stand-in for Minecraft's KeyMapping.
package net.minecraft.client;

/**
 * Built with no name, key or category, which Minecraft's constructor requires.
 */
public class KeyMapping {
    private boolean down;
    public boolean m_90857_() { return down; }
    public void setDown(boolean down) { this.down = down; }
}
