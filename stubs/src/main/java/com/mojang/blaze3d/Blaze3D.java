// Stand-in for Minecraft's Blaze3D.
package com.mojang.blaze3d;

public class Blaze3D {
    private static final long START = System.nanoTime();
    /**
     * Counts seconds since this class loaded; Minecraft reads GLFW's timer instead.
     */
    public static double m_83640_() { return (System.nanoTime() - START) / 1.0E9; }
}
