// Stand-in for the host class net.minecraft.client.renderer.RenderBuffers.
package net.minecraft.client.renderer;

public record RenderBuffers(MultiBufferSource.BufferSource m_110104_) {
}
