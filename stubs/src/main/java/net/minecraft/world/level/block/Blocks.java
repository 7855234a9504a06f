// Stand-in for the host class Blocks: the vanilla blocks the mod, the example and the tests use.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Only six blocks; water here is a plain Block with a fluid flag, not the host's LiquidBlock.
 */
public final class Blocks {
    public static final Block f_50016_ = register("air", new Block(new Properties(false, false, false)));
    public static final Block f_50454_ = register("structure_void", new Block(new Properties(false, false, false)));
    public static final Block f_50752_ = register("bedrock", new Block(new Properties(true, true, false)));
    public static final Block f_50336_ = register("white_carpet", new CarpetBlock(new Properties(true, false, false)));
    public static final Block STONE = register("stone", new Block(new Properties(true, true, false)));
    public static final Block WATER = register("water", new Block(new Properties(false, false, true)));

    private static Block register(String name, Block block) {
        ForgeRegistries.BLOCKS.put(new ResourceLocation("minecraft", name), block);
        return block;
    }
}
