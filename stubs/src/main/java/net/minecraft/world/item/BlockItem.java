// Stand-in for the host class BlockItem.
package net.minecraft.world.item;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties properties) {
        super(properties);
        this.block = block;
    }

    public Block getBlock() {
        return block;
    }

    /** Places the block on the clicked block's top face, the face every stand-in click hits. */
    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        context.m_43725_().m_7731_(context.m_8083_().m_7494_(), block.m_49966_(), 3);
        return InteractionResult.SUCCESS;
    }
}
