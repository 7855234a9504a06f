// Stand-in for the host class FluidState.
package net.minecraft.world.level.material;

public record FluidState(boolean m_76178_) {
}
