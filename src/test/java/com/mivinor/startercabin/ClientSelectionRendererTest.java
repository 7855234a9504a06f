/*
 * Checks the selection outline drawn for a client player who carries the corner tool. A server
 * player marks the corners by using the tool, and the marked stack is then put into the client
 * player's inventory. One frame is rendered through the single Minecraft instance, and the
 * segments its buffer keeps are counted and compared. Each segment is given relative to the
 * camera.
 */
package com.mivinor.startercabin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource.BufferSource.Segment;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

class ClientSelectionRendererTest extends HostTest {
    private final Minecraft minecraft = Minecraft.m_91087_();
    /**
     * Every test shares this list, because Minecraft is one static instance; segmentsDrawn clears
     * it before each frame so that counts do not add up across frames.
     */
    private final List<Segment> drawn = minecraft.m_91269_().m_110104_().drawn;

    /** A tool with the corners (0,64,0) and (2,66,4), set by using it; with one corner when asked. */
    private ItemStack tool(boolean bothCorners) {
        ServerPlayer player = holding(overworld, StarterCabinMod.STARTER_CABIN_TOOL.get());
        player.useItemOn(new BlockPos(0, 64, 0));
        if (bothCorners) {
            player.useItemOn(new BlockPos(2, 66, 4));
        }
        return player.m_21205_();
    }

    private int segmentsDrawn(LocalPlayer player) {
        drawn.clear();
        minecraft.f_91074_ = player;
        minecraft.renderFrame(new Camera(new Vec3(10.5, 70, -3)));
        return drawn.size();
    }

    @Test
    void drawsTheSelectionBoxAndItsFaceGridAroundTheCamera() {
        LocalPlayer player = new LocalPlayer(overworld, new BlockPos(0, 64, 0), "Alex");
        player.m_150109_().items.set(0, tool(true));

        // 12 box edges, then the grid: 2 lines across x, 2 across y and 4 across z, each on 4 faces.
        assertEquals(12 + 4 * (2 + 2 + 4), segmentsDrawn(player));
        // The camera is at (10.5,70,-3) and the box spans the corners' blocks from (0,64,0) to
        // (3,67,5), so x runs from 0-10.5 = -10.5 to -7.5, y from 64-70 = -6 to -3, and z from 0+3
        // = 3 to 8.
        assertTrue(drawn.subList(0, 12).containsAll(List.of(new Segment(new Vector3f(-10.5f, -6, 3), new Vector3f(-7.5f, -6, 3)),
                new Segment(new Vector3f(-7.5f, -3, 3), new Vector3f(-7.5f, -3, 8)), new Segment(new Vector3f(-10.5f, -6, 8), new Vector3f(-10.5f, -3, 8)))));
        // A grid line one block in from the box's minimum x (-10.5 + 1 = -9.5), running up the
        // face at z 3.
        assertTrue(drawn.contains(new Segment(new Vector3f(-9.5f, -6, 3), new Vector3f(-9.5f, -3, 3))));
    }

    @Test
    void drawsNothingWithoutAPlayerOrASecondCornerAndFindsAToolInTheInventory() {
        assertEquals(0, segmentsDrawn(null));
        LocalPlayer player = new LocalPlayer(overworld, new BlockPos(0, 64, 0), "Alex");
        player.m_150109_().items.set(0, tool(false));
        assertEquals(0, segmentsDrawn(player));
        // The one-corner tool stays in slot 0, yet the two-corner tool in slot 20 still yields the
        // full 12 + 32 = 44 segments.
        player.m_150109_().items.set(20, tool(true));
        assertEquals(44, segmentsDrawn(player));
    }
}
