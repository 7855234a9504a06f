// Stand-in for the host record DimensionType.
package net.minecraft.world.level.dimension;

public record DimensionType(boolean f_63856_, int minY, int height) {
}
