// Stand-in for the host class Level: block states kept in a map over a flat ground.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.levelgen.Heightmap;

public class Level {
    public static final ResourceKey<Level> f_46428_ = key("overworld");
    public static final ResourceKey<Level> NETHER = key("the_nether");
    /** Distance from the ground to the stone roof of a level with a ceiling. */
    private static final int ROOF_HEIGHT = 16;
    public final List<Entity> entities = new ArrayList<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final ResourceKey<Level> dimension;
    private final DimensionType dimensionType;
    private final int groundY;
    private final boolean clientSide;

    /** Below groundY lies stone; with a ceiling, stone also fills everything from groundY + ROOF_HEIGHT up. */
    public Level(ResourceKey<Level> dimension, DimensionType dimensionType, int groundY, boolean clientSide) {
        this.dimension = dimension;
        this.dimensionType = dimensionType;
        this.groundY = groundY;
        this.clientSide = clientSide;
    }

    private static ResourceKey<Level> key(String path) {
        return ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("minecraft", path));
    }

    public ResourceKey<Level> m_46472_() {
        return dimension;
    }

    public boolean m_5776_() {
        return clientSide;
    }

    public DimensionType m_6042_() {
        return dimensionType;
    }

    public int m_141937_() {
        return dimensionType.minY();
    }

    public int m_151558_() {
        return dimensionType.minY() + dimensionType.height();
    }

    public BlockState m_8055_(BlockPos pos) {
        BlockState state = blocks.get(pos);
        if (state != null) {
            return state;
        }
        int y = pos.m_123342_();
        boolean stone = y < groundY || (dimensionType.f_63856_() && y >= groundY + ROOF_HEIGHT);
        return (stone ? Blocks.STONE : Blocks.f_50016_).m_49966_();
    }

    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        // Flags are ignored and the result is always true; the game returns false outside the
        // build height or when the state is unchanged.
        blocks.put(pos, state);
        return true;
    }

    /**
     * Whatever the type, this stops at the first non-air block that collides or holds fluid; the
     * game keeps a heightmap per type.
     */
    public int m_6924_(Heightmap.Types type, int x, int z) {
        for (int y = m_151558_() - 1; y >= m_141937_(); y--) {
            BlockPos pos = new BlockPos(x, y, z);
            BlockState state = m_8055_(pos);
            if (!state.m_60795_() && (!state.m_60812_(this, pos).m_83281_() || !state.m_60819_().m_76178_())) {
                return y + 1;
            }
        }
        return m_141937_();
    }

    /** Every chunk of the stand-in is always loaded. */
    public void m_6325_(int chunkX, int chunkZ) {
    }

    public RegistryAccess m_9598_() {
        return new RegistryAccess();
    }
}
