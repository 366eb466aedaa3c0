// Stand-in for Minecraft's Direction.
package net.minecraft.core;

public enum Direction {
    /**
     * There is no UP or DOWN here, unlike Minecraft's Direction.
     */
    SOUTH(0), WEST(90), NORTH(180), EAST(270);
    private final float yRot;
    Direction(float yRot) { this.yRot = yRot; }
    public float m_122435_() { return yRot; }
}
