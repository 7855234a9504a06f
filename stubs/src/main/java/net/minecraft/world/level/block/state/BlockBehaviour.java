// Stand-in for the host class BlockBehaviour.
package net.minecraft.world.level.block.state;

public abstract class BlockBehaviour {
    public final Properties properties;

    protected BlockBehaviour(Properties properties) {
        this.properties = properties;
    }

    /** What the stand-in knows of a block: whether it has a collision shape, a sturdy top face, a fluid. */
    public record Properties(boolean collides, boolean sturdy, boolean fluid) {
        public static Properties m_60926_(BlockBehaviour block) {
            return block.properties;
        }
    }
}
