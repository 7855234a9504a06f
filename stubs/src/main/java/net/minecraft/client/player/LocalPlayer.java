// Stand-in for the host class LocalPlayer.
package net.minecraft.client.player;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * Takes a level, block position and name, unlike the host constructor.
 */
public class LocalPlayer extends Player {
    public LocalPlayer(Level level, BlockPos pos, String name) {
        super(level, pos, name);
    }
}
