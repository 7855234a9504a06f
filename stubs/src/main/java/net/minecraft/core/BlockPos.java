// Stand-in for the host class BlockPos.
package net.minecraft.core;

import java.util.stream.IntStream;

public class BlockPos extends Vec3i {
    public BlockPos(int x, int y, int z) {
        super(x, y, z);
    }

    public BlockPos(Vec3i pos) {
        this(pos.x, pos.y, pos.z);
    }

    public BlockPos m_7949_() {
        return this;
    }

    public BlockPos m_7918_(int dx, int dy, int dz) {
        return new BlockPos(x + dx, y + dy, z + dz);
    }

    public BlockPos m_7494_() {
        return m_6630_(1);
    }

    public BlockPos m_7495_() {
        return m_6630_(-1);
    }

    public BlockPos m_6630_(int distance) {
        return m_7918_(0, distance, 0);
    }

    public BlockPos m_121996_(Vec3i other) {
        return m_7918_(-other.x, -other.y, -other.z);
    }

    public BlockPos m_121955_(Vec3i other) {
        return m_7918_(other.x, other.y, other.z);
    }

    /** Every position of the box, both corners inclusive: x varies fastest, then y, then z. */
    public static Iterable<BlockPos> m_121940_(BlockPos a, BlockPos b) {
        // Each step yields a new position here; the game's version moves one mutable position, so
        // its callers must copy any they keep.
        return () -> IntStream.rangeClosed(Math.min(a.z, b.z), Math.max(a.z, b.z)).boxed()
                .flatMap(z -> IntStream.rangeClosed(Math.min(a.y, b.y), Math.max(a.y, b.y)).boxed()
                        .flatMap(y -> IntStream.rangeClosed(Math.min(a.x, b.x), Math.max(a.x, b.x)).mapToObj(x -> new BlockPos(x, y, z))))
                .iterator();
    }
}
