// Stand-in for the host interface MultiBufferSource.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joml.Vector3f;

import com.mojang.blaze3d.vertex.VertexConsumer;

public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType type);

    /** Buffers vertices by render type; endBatch draws them, and the drawn line segments are kept. */
    class BufferSource implements MultiBufferSource {
        public final List<Segment> drawn = new ArrayList<>();
        private final Map<RenderType, VertexConsumer> pending = new HashMap<>();

        @Override
        public VertexConsumer m_6299_(RenderType type) {
            return pending.computeIfAbsent(type, key -> new VertexConsumer());
        }

        /**
         * Keeps the buffered vertices as segment pairs and drops an odd last one, where the game
         * draws them.
         */
        public void m_109912_(RenderType type) {
            VertexConsumer buffer = pending.remove(type);
            for (int i = 0; buffer != null && i + 1 < buffer.vertices.size(); i += 2) {
                drawn.add(new Segment(buffer.vertices.get(i), buffer.vertices.get(i + 1)));
            }
        }

        public record Segment(Vector3f from, Vector3f to) {
        }
    }
}
