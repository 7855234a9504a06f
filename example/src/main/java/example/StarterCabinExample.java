/*
 * Runs the mod once outside any test and prints what happens instead of checking it. A stone hut
 * is built in one world and saved as the template, using the carpet item and the corner tool. A
 * second world is then started and joined, so the hut is placed and the player is moved. Finally
 * the tool's corners are marked again and one client frame is rendered.
 */
package example;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import com.mivinor.startercabin.StarterCabinMod;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;

/** A short host run of the mod on the stand-in: save a hut as the template, start a new world with it, join, break, render. */
public final class StarterCabinExample {
    public static void main(String[] args) throws Exception {
        // The first argument, when given, chooses the game directory that holds the config and the
        // worlds; the default path is relative to the working directory.
        Path gameDir = Path.of(args.length > 0 ? args[0] : "target/example-run").toAbsolutePath();
        ModLoader.load(StarterCabinMod.class, gameDir, Dist.CLIENT);

        ServerLevel buildLevel = new MinecraftServer(gameDir.resolve("saves/build")).m_129880_(Level.f_46428_);
        for (BlockPos pos : BlockPos.m_121940_(new BlockPos(0, 64, 0), new BlockPos(4, 67, 4))) {
            // Keeps only the shell of a box spanning x and z 0 to 4: walls where x or z is 0 or 4,
            // and the roof layer at y 67, leaving a 3x3 room inside at y 64 to 66.
            if (pos.m_123341_() % 4 == 0 || pos.m_123343_() % 4 == 0 || pos.m_123342_() == 67) {
                buildLevel.m_7731_(pos, Blocks.STONE.m_49966_(), 3);
            }
        }
        ServerPlayer builder = new ServerPlayer(buildLevel, "Builder");
        builder.m_150109_().items.set(0, new ItemStack(StarterCabinMod.SPAWN_CARPET_ITEM.get()));
        // The carpet goes on the clicked block's top face, at (2,64,2), the middle of the room's
        // floor.
        builder.useItemOn(new BlockPos(2, 63, 2));
        ItemStack tool = new ItemStack(StarterCabinMod.STARTER_CABIN_TOOL.get());
        builder.m_150109_().items.set(0, tool);
        // These two clicks mark opposite corners of a 5x5x5 selection that takes in the floor
        // layer at y 63 under the hut.
        builder.useItemOn(new BlockPos(0, 63, 0));
        builder.useItemOn(new BlockPos(4, 67, 4));
        builder.setShiftKeyDown(true);
        // Sneak-using saves the selection, carpet included, as the template the next new world is
        // built from.
        builder.useItemOn(new BlockPos(0, 63, 0));
        builder.messages.forEach(message -> System.out.println("Builder reads: " + message.getString()));
        List<Component> tooltip = new ArrayList<>();
        tool.getItem().m_7373_(tool, buildLevel, tooltip, null);
        tooltip.forEach(line -> System.out.println("Tool tooltip: " + line.getString()));

        MinecraftServer server = new MinecraftServer(gameDir.resolve("saves/new-world"));
        server.start();
        ServerLevel level = server.m_129880_(Level.f_46428_);
        ServerPlayer player = new ServerPlayer(level, "Alex");
        // Placed away from the spawn so that the move made on joining shows in the printed
        // position.
        player.m_6021_(40.5, 64, 40.5);
        server.join(player);
        BlockPos spawn = level.m_220360_();
        System.out.printf("Level spawn: %s; Alex after joining: %.1f, %.1f, %.1f%n", spawn, player.getX(), player.getY(), player.getZ());
        // A false breakBlock result is printed as true, a canceled break; whether the break is
        // refused depends on the breakable setting.
        System.out.println("Break of the cabin floor below the spawn canceled: " + !level.breakBlock(spawn.m_6630_(-2)));

        builder.setShiftKeyDown(false);
        // A successful save clears both corners from the tool, so they are marked again here to
        // give the rendered frame a box to draw.
        builder.useItemOn(new BlockPos(0, 63, 0));
        builder.useItemOn(new BlockPos(4, 67, 4));
        // Gets the same tool stack, now holding both corners, because the renderer looks for the
        // tool in the client player's inventory.
        LocalPlayer local = new LocalPlayer(level, spawn, "Alex");
        local.m_150109_().items.set(0, tool);
        Minecraft.m_91087_().f_91074_ = local;
        Minecraft.m_91087_().renderFrame(new Camera(new Vec3(2, 70, -5)));
        System.out.println("Selection box line segments drawn: " + Minecraft.m_91087_().m_91269_().m_110104_().drawn.size());
    }
}
