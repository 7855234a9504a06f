// Stand-in for the host class ServerLevel.
package net.minecraft.server.level;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.event.level.ExplosionEvent;

public class ServerLevel extends Level {
    public final MinecraftServer server;
    private final DimensionDataStorage dataStorage;
    private BlockPos sharedSpawn;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, DimensionType dimensionType, int groundY, Path dataFolder) {
        super(dimension, dimensionType, groundY, false);
        this.server = server;
        this.dataStorage = new DimensionDataStorage(dataFolder.toFile());
        this.sharedSpawn = new BlockPos(0, groundY, 0);
    }

    public BlockPos m_220360_() {
        return sharedSpawn;
    }

    public void m_8733_(BlockPos pos, float angle) {
        // The angle is dropped here; the game stores it with the spawn position.
        sharedSpawn = pos;
    }

    public DimensionDataStorage m_8895_() {
        return dataStorage;
    }

    /** A player breaks the block: BreakEvent first, then the block goes unless a listener canceled the break. */
    public boolean breakBlock(BlockPos pos) {
        return !MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(this, pos)) && m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
    }

    /** An explosion: Detonate first, then the positions left in its list are destroyed. */
    public void explode(List<BlockPos> affected) {
        ExplosionEvent.Detonate event = new ExplosionEvent.Detonate(this, new ArrayList<>(affected));
        MinecraftForge.EVENT_BUS.post(event);
        event.getAffectedBlocks().forEach(pos -> m_7731_(pos, Blocks.f_50016_.m_49966_(), 3));
    }
}
