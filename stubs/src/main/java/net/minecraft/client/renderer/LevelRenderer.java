// Stand-in for the host class LevelRenderer.
package net.minecraft.client.renderer;

import org.joml.Matrix4f;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.world.phys.AABB;

public class LevelRenderer {
    /** The 12 edges of the box: for each pair of the other two axes' sides, one edge along each axis. */
    public static void m_109646_(PoseStack poseStack, VertexConsumer lines, AABB box, float red, float green, float blue, float alpha) {
        Matrix4f pose = poseStack.m_85850_().m_252922_();
        double[] xs = {box.minX(), box.maxX()};
        double[] ys = {box.minY(), box.maxY()};
        double[] zs = {box.minZ(), box.maxZ()};
        for (int i = 0; i < 2; i++) {
            for (int j = 0; j < 2; j++) {
                edge(lines, pose, xs[0], ys[i], zs[j], xs[1], ys[i], zs[j], red, green, blue, alpha);
                edge(lines, pose, xs[i], ys[0], zs[j], xs[i], ys[1], zs[j], red, green, blue, alpha);
                edge(lines, pose, xs[i], ys[j], zs[0], xs[i], ys[j], zs[1], red, green, blue, alpha);
            }
        }
    }

    private static void edge(VertexConsumer lines, Matrix4f pose, double x1, double y1, double z1, double x2, double y2, double z2,
            float red, float green, float blue, float alpha) {
        // Sets no normal on either vertex, unlike the game's line box, which gives each vertex the
        // edge direction as its normal.
        lines.m_252986_(pose, (float) x1, (float) y1, (float) z1).m_85950_(red, green, blue, alpha).m_5752_();
        lines.m_252986_(pose, (float) x2, (float) y2, (float) z2).m_85950_(red, green, blue, alpha).m_5752_();
    }
}
