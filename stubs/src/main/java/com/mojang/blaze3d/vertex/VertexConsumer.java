// Stand-in for the host interface VertexConsumer: keeps each ended vertex's transformed position.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Vector3f;

public class VertexConsumer {
    public final List<Vector3f> vertices = new ArrayList<>();
    private Vector3f position;

    public VertexConsumer m_252986_(Matrix4f pose, float x, float y, float z) {
        position = pose.transformPosition(x, y, z, new Vector3f());
        return this;
    }

    /**
     * Ignores the colour, unlike the game's consumer, which stores it with the vertex.
     */
    public VertexConsumer m_85950_(float red, float green, float blue, float alpha) {
        return this;
    }

    public VertexConsumer m_252939_(Matrix3f normal, float x, float y, float z) {
        return this;
    }

    public void m_5752_() {
        vertices.add(position);
    }
}
