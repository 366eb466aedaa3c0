// Stand-in for Minecraft's Axis.
package com.mojang.math;

import org.joml.Quaternionf;

public class Axis {
    public static final Axis f_252436_ = new Axis();
    public Quaternionf m_252977_(float degrees) { return new Quaternionf().rotationY((float) Math.toRadians(degrees)); }
}
