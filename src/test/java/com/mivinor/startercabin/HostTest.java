package com.mivinor.startercabin;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.fml.ModLoader;

/** Starts the stand-in host with the mod, on a game directory of its own, and a server on a new world. */
abstract class HostTest {
    @TempDir
    Path gameDir;
    List<BuildCreativeModeTabContentsEvent> tabs;
    MinecraftServer server;
    ServerLevel overworld;
    private int worlds;

    @BeforeEach
    void startHost() throws Exception {
        tabs = ModLoader.load(StarterCabinMod.class, gameDir, Dist.CLIENT);
        server = newServer();
        overworld = server.m_129880_(Level.f_46428_);
    }

    MinecraftServer newServer() {
        return new MinecraftServer(gameDir.resolve("world" + worlds++));
    }

    /** A new world's server after the ServerStartedEvent. */
    MinecraftServer startNewWorld() {
        MinecraftServer started = newServer();
        started.start();
        return started;
    }

    static ServerPlayer holding(ServerLevel level, Item item) {
        ServerPlayer player = new ServerPlayer(level, "Alex");
        player.m_150109_().items.set(0, new ItemStack(item));
        return player;
    }

    /** A 5x5 stone hut standing on the ground at x..x+4, z..z+4 with a roof 4 above the ground. */
    static void buildHut(ServerLevel level, int x, int z) {
        int ground = level.m_220360_().m_123342_();
        for (BlockPos pos : BlockPos.m_121940_(new BlockPos(x, ground, z), new BlockPos(x + 4, ground + 3, z + 4))) {
            if ((pos.m_123341_() - x) % 4 == 0 || (pos.m_123343_() - z) % 4 == 0 || pos.m_123342_() == ground + 3) {
                level.m_7731_(pos, Blocks.STONE.m_49966_(), 3);
            }
        }
    }

    /** Builds the hut, places the spawn carpet on its floor's middle with the carpet item and saves it, floor included. */
    static ServerPlayer saveHut(ServerLevel level, int x, int z) {
        buildHut(level, x, z);
        int floor = level.m_220360_().m_123342_() - 1;
        ServerPlayer player = holding(level, StarterCabinMod.SPAWN_CARPET_ITEM.get());
        player.useItemOn(new BlockPos(x + 2, floor, z + 2));
        player.m_150109_().items.set(0, new ItemStack(StarterCabinMod.STARTER_CABIN_TOOL.get()));
        player.useItemOn(new BlockPos(x, floor, z));
        player.useItemOn(new BlockPos(x + 4, floor + 4, z + 4));
        player.setShiftKeyDown(true);
        player.useItemOn(new BlockPos(x, floor, z));
        player.setShiftKeyDown(false);
        return player;
    }
}
