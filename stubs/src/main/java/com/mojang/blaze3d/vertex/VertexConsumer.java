// Stand-in for Minecraft's VertexConsumer.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Vector3f;

public class VertexConsumer {
    public final List<float[]> vertices = new ArrayList<>();
    private float[] current;

    public VertexConsumer m_252986_(Matrix4f pose, float x, float y, float z) {
        Vector3f p = pose.transformPosition(new Vector3f(x, y, z));
        current = new float[] {p.x, p.y, p.z, 0, 0, 0, 0};
        return this;
    }

    public VertexConsumer m_6122_(int red, int green, int blue, int alpha) {
        current[3] = red;
        current[4] = green;
        current[5] = blue;
        current[6] = alpha;
        return this;
    }

    /**
     * Drops the normal, unlike Minecraft, which writes it into the vertex.
     */
    public VertexConsumer m_252939_(Matrix3f normal, float x, float y, float z) { return this; }
    public void m_5752_() { vertices.add(current); }
}
