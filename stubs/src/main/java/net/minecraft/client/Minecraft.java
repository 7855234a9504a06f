// Stand-in for the host class Minecraft.
package net.minecraft.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.common.MinecraftForge;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public LocalPlayer f_91074_;
    private final RenderBuffers renderBuffers = new RenderBuffers(new MultiBufferSource.BufferSource());

    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    public RenderBuffers m_91269_() {
        return renderBuffers;
    }

    /** One frame: RenderLevelStageEvent for each stage, in order. */
    public void renderFrame(Camera camera) {
        for (RenderLevelStageEvent.Stage stage : RenderLevelStageEvent.Stage.values()) {
            // A fresh identity pose for each stage, unlike the game, whose pose carries the
            // camera's rotation.
            MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(stage, camera, new PoseStack()));
        }
    }
}
