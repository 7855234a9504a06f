// Stand-in for the host class MinecraftServer: a flat overworld and a nether with a ceiling.
package net.minecraft.server;

import java.io.IOException;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStartedEvent;

public class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new HashMap<>();

    /** The levels' saved data is read from, and saved to, the world folder. */
    public MinecraftServer(Path worldFolder) {
        levels.put(Level.f_46428_, new ServerLevel(this, Level.f_46428_, new DimensionType(false, -64, 384), 64, worldFolder.resolve("data")));
        // Only these two levels exist here; the game's server also holds the End, whose key gives
        // null in this stub.
        levels.put(Level.NETHER, new ServerLevel(this, Level.NETHER, new DimensionType(true, 0, 256), 32, worldFolder.resolve("DIM-1/data")));
    }

    public ServerLevel m_129880_(ResourceKey<Level> dimension) {
        return levels.get(dimension);
    }

    public void start() {
        MinecraftForge.EVENT_BUS.post(new ServerStartedEvent(this));
    }

    public void join(ServerPlayer player) {
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    public void save() throws IOException {
        for (ServerLevel level : levels.values()) {
            level.m_8895_().save();
        }
    }
}
