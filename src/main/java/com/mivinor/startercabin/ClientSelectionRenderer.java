/*
 * Draws the client-side highlight for a cuboid selection stored as Pos1 and Pos2 entries on the
 * mod's starter cabin tool. Once per frame, onRenderLevel picks the first selecting stack from the
 * hands or inventory and reads both corners into a per-axis minimum and maximum. It shifts them
 * relative to the camera, draws the box, then overlays evenly spaced grid lines on its faces. All
 * work is in static methods with no shared state beyond one constant, which caps how many grid
 * lines each axis may draw.
 */
package com.mivinor.startercabin;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Registered on the Forge bus for the client only, so these static handlers never run on a
 * dedicated server.
 */
@Mod.EventBusSubscriber(modid = "starter_cabin", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class ClientSelectionRenderer {
    /**
     * Upper bound on inner grid lines per axis; stride widens spacing past this, so large
     * selections stay cheap to draw.
     */
    private static final int MAX_GRID_LINES_PER_AXIS = 80;

    private ClientSelectionRenderer() {
    }

    @SubscribeEvent
    public static void onRenderLevel(RenderLevelStageEvent event) {
        // The event fires once per render stage, so without this filter the selection would be
        // drawn several times each frame.
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS) {
            return;
        }

        Minecraft minecraft = Minecraft.m_91087_();
        LocalPlayer player = minecraft.f_91074_;
        if (player == null) {
            return;
        }

        ItemStack held = selectedStack(player);
        // Returns when no selecting stack was found and for any stack lacking both corner entries.
        if (held.m_41619_() || !held.m_41782_()) {
            return;
        }

        CompoundTag tag = held.m_41783_();
        if (tag == null || !tag.m_128441_("Pos1") || !tag.m_128441_("Pos2")) {
            return;
        }

        BlockPos pos1 = readPos(tag.m_128469_("Pos1"));
        BlockPos pos2 = readPos(tag.m_128469_("Pos2"));
        BlockPos min = min(pos1, pos2);
        // The (1, 1, 1) shift on the larger corner makes the box span the far blocks too: corners
        // (0,64,0) and (4,66,2) give bounds 0..5, 64..67 and 0..3.
        BlockPos max = max(pos1, pos2).m_7918_(1, 1, 1);
        Vec3 camera = event.getCamera().m_90583_();
        // Coordinates are made relative to the camera position, and the grid code below works in
        // the same space.
        double minX = min.m_123341_() - camera.f_82479_;
        double minY = min.m_123342_() - camera.f_82480_;
        double minZ = min.m_123343_() - camera.f_82481_;
        double maxX = max.m_123341_() - camera.f_82479_;
        double maxY = max.m_123342_() - camera.f_82480_;
        double maxZ = max.m_123343_() - camera.f_82481_;

        PoseStack poseStack = event.getPoseStack();
        MultiBufferSource.BufferSource buffer = minecraft.m_91269_().m_110104_();
        VertexConsumer lines = buffer.m_6299_(RenderType.m_110504_());
        // The box uses a brighter, near-opaque color (alpha 0.95), so it stands out from the
        // fainter grid (alpha 0.36 to 0.42).
        LevelRenderer.m_109646_(poseStack, lines, new AABB(minX, minY, minZ, maxX, maxY, maxZ), 0.1F, 0.9F, 1.0F, 0.95F);
        renderSurfaceGrid(poseStack, lines, minX, minY, minZ, maxX, maxY, maxZ);
        // Must come after every write to lines, since it gets the same render type they were
        // buffered under.
        buffer.m_109912_(RenderType.m_110504_());
    }

    /**
     * Search order is main hand, off hand, then inventory slots by index; the first stack with a
     * full selection wins.
     */
    private static ItemStack selectedStack(LocalPlayer player) {
        ItemStack main = player.m_21205_();
        if (hasSelection(main)) {
            return main;
        }
        ItemStack off = player.m_21206_();
        if (hasSelection(off)) {
            return off;
        }
        for (int slot = 0; slot < player.m_150109_().m_6643_(); slot++) {
            ItemStack stack = player.m_150109_().m_8020_(slot);
            if (hasSelection(stack)) {
                return stack;
            }
        }
        return ItemStack.f_41583_;
    }

    /**
     * A stack counts only if it is the mod's starter cabin tool and its tag holds both corner
     * entries.
     */
    private static boolean hasSelection(ItemStack stack) {
        if (!stack.m_150930_(StarterCabinMod.STARTER_CABIN_TOOL.get()) || !stack.m_41782_()) {
            return false;
        }
        CompoundTag tag = stack.m_41783_();
        return tag != null && tag.m_128441_("Pos1") && tag.m_128441_("Pos2");
    }

    /**
     * Loops start at one stride and stop before the size, so only inner lines are drawn and the
     * box edges aren't repeated; faces at minimum and maximum Y get alpha 0.36, the side faces
     * 0.42.
     */
    private static void renderSurfaceGrid(PoseStack poseStack, VertexConsumer lines, double minX, double minY, double minZ,
            double maxX, double maxY, double maxZ) {
        // Rounding turns the camera-relative doubles back into whole block counts, and the floor
        // of 1 keeps stride's input positive.
        int sizeX = Math.max(1, (int) Math.round(maxX - minX));
        int sizeY = Math.max(1, (int) Math.round(maxY - minY));
        int sizeZ = Math.max(1, (int) Math.round(maxZ - minZ));
        int strideX = stride(sizeX);
        for (int x = strideX; x < sizeX; x += strideX) {
            double lineX = minX + x;
            line(poseStack, lines, lineX, minY, minZ, lineX, maxY, minZ, 0.0F, 0.8F, 1.0F, 0.42F);
            line(poseStack, lines, lineX, minY, maxZ, lineX, maxY, maxZ, 0.0F, 0.8F, 1.0F, 0.42F);
            line(poseStack, lines, lineX, minY, minZ, lineX, minY, maxZ, 0.0F, 0.8F, 1.0F, 0.36F);
            line(poseStack, lines, lineX, maxY, minZ, lineX, maxY, maxZ, 0.0F, 0.8F, 1.0F, 0.36F);
        }
        int strideY = stride(sizeY);
        for (int y = strideY; y < sizeY; y += strideY) {
            double lineY = minY + y;
            line(poseStack, lines, minX, lineY, minZ, maxX, lineY, minZ, 0.0F, 0.8F, 1.0F, 0.42F);
            line(poseStack, lines, minX, lineY, maxZ, maxX, lineY, maxZ, 0.0F, 0.8F, 1.0F, 0.42F);
            line(poseStack, lines, minX, lineY, minZ, minX, lineY, maxZ, 0.0F, 0.8F, 1.0F, 0.42F);
            line(poseStack, lines, maxX, lineY, minZ, maxX, lineY, maxZ, 0.0F, 0.8F, 1.0F, 0.42F);
        }
        int strideZ = stride(sizeZ);
        for (int z = strideZ; z < sizeZ; z += strideZ) {
            double lineZ = minZ + z;
            line(poseStack, lines, minX, minY, lineZ, maxX, minY, lineZ, 0.0F, 0.8F, 1.0F, 0.36F);
            line(poseStack, lines, minX, maxY, lineZ, maxX, maxY, lineZ, 0.0F, 0.8F, 1.0F, 0.36F);
            line(poseStack, lines, minX, minY, lineZ, minX, maxY, lineZ, 0.0F, 0.8F, 1.0F, 0.42F);
            line(poseStack, lines, maxX, minY, lineZ, maxX, maxY, lineZ, 0.0F, 0.8F, 1.0F, 0.42F);
        }
    }

    // Spacing between grid lines so that no axis draws more than MAX_GRID_LINES_PER_AXIS lines.
    private static int stride(int size) {
        // For example, size 200 gives ceil(2.5) = 3, so lines fall at 3, 6, ..., 198 (66 lines);
        // any size up to 80 gives stride 1.
        return Math.max(1, (int) Math.ceil(size / (double) MAX_GRID_LINES_PER_AXIS));
    }

    private static void line(PoseStack poseStack, VertexConsumer lines, double startX, double startY, double startZ,
            double endX, double endY, double endZ, float red, float green, float blue, float alpha) {
        PoseStack.Pose pose = poseStack.m_85850_();
        float normalX = (float) (endX - startX);
        float normalY = (float) (endY - startY);
        float normalZ = (float) (endZ - startZ);
        // Both vertices carry the segment's direction, unnormalized, as their normal.
        lines.m_252986_(pose.m_252922_(), (float) startX, (float) startY, (float) startZ).m_85950_(red, green, blue, alpha)
                .m_252939_(pose.m_252943_(), normalX, normalY, normalZ).m_5752_();
        lines.m_252986_(pose.m_252922_(), (float) endX, (float) endY, (float) endZ).m_85950_(red, green, blue, alpha)
                .m_252939_(pose.m_252943_(), normalX, normalY, normalZ).m_5752_();
    }

    private static BlockPos readPos(CompoundTag tag) {
        return new BlockPos(tag.m_128451_("X"), tag.m_128451_("Y"), tag.m_128451_("Z"));
    }

    /**
     * Chosen per axis, so the result may mix coordinates: (5,1,9) and (2,7,3) give (2,1,3), and
     * max gives (5,7,9).
     */
    private static BlockPos min(BlockPos first, BlockPos second) {
        return new BlockPos(Math.min(first.m_123341_(), second.m_123341_()), Math.min(first.m_123342_(), second.m_123342_()), Math.min(first.m_123343_(), second.m_123343_()));
    }

    private static BlockPos max(BlockPos first, BlockPos second) {
        return new BlockPos(Math.max(first.m_123341_(), second.m_123341_()), Math.max(first.m_123342_(), second.m_123342_()), Math.max(first.m_123343_(), second.m_123343_()));
    }
}
