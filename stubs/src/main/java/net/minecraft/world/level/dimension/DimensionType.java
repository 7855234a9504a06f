// Stand-in for the host record net.minecraft.world.level.dimension.DimensionType.
package net.minecraft.world.level.dimension;

public record DimensionType(boolean f_63856_, int minY, int height) {
}
