// Stand-in for the host class ServerPlayer.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ServerPlayer extends Player {
    public final MinecraftServer f_8924_;
    public ResourceKey<Level> respawnDimension;
    public BlockPos respawnPosition;

    /** A player standing at the level's shared spawn. */
    public ServerPlayer(ServerLevel level, String name) {
        super(level, level.m_220360_(), name);
        this.f_8924_ = level.server;
    }

    public void m_9158_(ResourceKey<Level> dimension, BlockPos pos, float angle, boolean forced, boolean sendMessage) {
        // The forced flag and message are ignored here; the game keeps the forced flag and may
        // tell the player.
        respawnDimension = dimension;
        respawnPosition = pos;
    }

    public void m_8999_(ServerLevel target, double x, double y, double z, float yRot, float xRot) {
        level.entities.remove(this);
        level = target;
        target.entities.add(this);
        m_6021_(x, y, z);
        this.yRot = yRot;
        this.xRot = xRot;
    }
}
