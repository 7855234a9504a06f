// Stand-in for the host class BlockState: a block's one state.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BlockState {
    private final Block block;

    public BlockState(Block block) {
        this.block = block;
    }

    public Block getBlock() {
        return block;
    }

    public boolean m_60713_(Block other) {
        return block == other;
    }

    public boolean m_60795_() {
        return block == Blocks.f_50016_;
    }

    public boolean m_60783_(Level level, BlockPos pos, Direction face) {
        // The face, level and position are ignored here; the game judges the given face of the
        // block's shape.
        return block.properties.sturdy();
    }

    public FluidState m_60819_() {
        return new FluidState(!block.properties.fluid());
    }

    public VoxelShape m_60812_(Level level, BlockPos pos) {
        return new VoxelShape(!block.properties.collides());
    }
}
