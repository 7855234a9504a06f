/*
 * Checks the corner tool end to end. Each use on a block sets a corner, and a third use starts
 * over. A sneak-use saves the marked box with its spawn carpet to
 * config/starter_cabin/template.nbt under the game directory. Every outcome is reported to the
 * player in chat, and a failed save leaves the corners, the carpet and the file as they were.
 */
package com.mivinor.startercabin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

class StarterCabinToolItemTest extends HostTest {
    /**
     * Where saveHut's carpet lands: the middle of the hut at x,z 10, one above the floor layer at
     * y 63.
     */
    private static final BlockPos CARPET = new BlockPos(12, 64, 12);

    private Path templateFile() {
        return gameDir.resolve("config/starter_cabin/template.nbt");
    }

    private static List<String> messages(ServerPlayer player) {
        return player.messages.stream().map(Component::getString).toList();
    }

    @Test
    void marksTwoCornersAndSavesTheBuildingWithItsSpawnCarpet() throws Exception {
        ServerPlayer player = saveHut(overworld, 10, 10);

        // The second corner is the floor at y 63 plus 4, so 67; 5 x 5 x 5 counts both corner
        // blocks in each axis.
        assertEquals(List.of("First corner set at 10, 63, 10.", "Second corner set at 14, 67, 14.",
                "Saved a 5 x 5 x 5 building with its spawn carpet at 12, 64, 12 to " + templateFile() + "."), messages(player));
        CompoundTag root = NbtIo.m_128937_(templateFile().toFile());
        CompoundTag blocks = root.m_128469_("Template").m_128469_("blocks");
        // One entry per cell, air included, so 5 * 5 * 5 = 125, each keyed by x,y,z relative to
        // the minimum corner (10,63,10).
        assertEquals(125, blocks.getAllKeys().size());
        // The carpet's cell (12,64,12) is relative (2,1,2) and reads air, so the carpet is not
        // stored as a block.
        assertEquals("minecraft:air", blocks.m_128461_("2,1,2"));
        assertEquals("minecraft:stone", blocks.m_128461_("0,1,0"));
        // The carpet's place is kept here instead, relative to the minimum corner.
        assertEquals(List.of(2, 1, 2), List.of(root.m_128469_("SpawnOffset").m_128451_("X"), root.m_128469_("SpawnOffset").m_128451_("Y"),
                root.m_128469_("SpawnOffset").m_128451_("Z")));
        assertEquals("minecraft:overworld", root.m_128461_("Dimension"));
        // A successful save clears both corners from the stack's tag.
        assertFalse(player.m_21205_().m_41783_().m_128441_("Pos1") || player.m_21205_().m_41783_().m_128441_("Pos2"));
        assertTrue(overworld.m_8055_(CARPET).m_60795_());
    }

    @Test
    void aThirdClickStartsOverAndAClientClickChangesNothing() {
        ServerPlayer player = holding(overworld, StarterCabinMod.STARTER_CABIN_TOOL.get());
        player.useItemOn(new BlockPos(0, 63, 0));
        player.useItemOn(new BlockPos(3, 63, 3));
        // The third use drops the earlier pair, and (5,63,5) becomes the new first corner.
        assertEquals(InteractionResult.CONSUME, player.useItemOn(new BlockPos(5, 63, 5)));
        CompoundTag tag = player.m_21205_().m_41783_();
        assertEquals(5, tag.m_128469_("Pos1").m_128451_("X"));
        assertFalse(tag.m_128441_("Pos2"));

        // A separate Level built with its last argument true; the test treats a use here as the
        // client's.
        LocalPlayer client = new LocalPlayer(new Level(Level.f_46428_, overworld.m_6042_(), 64, true), CARPET, "Alex");
        client.m_150109_().items.set(0, new ItemStack(StarterCabinMod.STARTER_CABIN_TOOL.get()));
        // Here the result is SUCCESS and no tag is written, unlike CONSUME with a tag on the
        // server above.
        assertEquals(InteractionResult.SUCCESS, client.useItemOn(CARPET));
        assertFalse(client.m_21205_().m_41782_());
    }

    @Test
    void theCarpetStaysWhenHidingIsOff() {
        StarterCabinConfig.HIDE_SPAWN_CARPET_AFTER_SAVE.set(false);
        saveHut(overworld, 10, 10);
        assertTrue(Files.exists(templateFile()));
        assertSame(StarterCabinMod.SPAWN_CARPET.get(), overworld.m_8055_(CARPET).getBlock());
    }

    @Test
    void failedSavesTellWhyAndKeepTheCorners() throws Exception {
        ServerPlayer player = holding(overworld, StarterCabinMod.STARTER_CABIN_TOOL.get());
        player.setShiftKeyDown(true);
        // A sneak-use before any corner is set gives message 0.
        player.useItemOn(new BlockPos(0, 63, 0));
        player.setShiftKeyDown(false);
        buildHut(overworld, 10, 10);
        player.useItemOn(new BlockPos(10, 63, 10));
        player.useItemOn(new BlockPos(14, 67, 14));
        player.setShiftKeyDown(true);
        // The corners are set (messages 1 and 2) but there is no carpet yet, which gives message
        // 3; it names the top face's limit at y 68, one above the selection.
        player.useItemOn(new BlockPos(10, 63, 10));
        // 125 cells against a limit of 124 gives message 4, even with the carpet now in place.
        StarterCabinConfig.MAX_BLOCKS.set(124);
        overworld.m_7731_(CARPET, StarterCabinMod.SPAWN_CARPET.get().m_49966_(), 3);
        player.useItemOn(new BlockPos(10, 63, 10));
        // 125 against 125 passes the size check, so the limit is inclusive and the next failure
        // comes from writing the file.
        StarterCabinConfig.MAX_BLOCKS.set(125);
        Files.createDirectories(templateFile().getParent().getParent());
        // A file stands where the starter_cabin folder belongs, so the template's folder cannot be
        // created.
        Files.writeString(templateFile().getParent(), "not a folder");
        player.useItemOn(new BlockPos(10, 63, 10));

        List<String> messages = messages(player);
        assertEquals("Mark two corners before saving.", messages.get(0));
        assertEquals("No Spawn Carpet between 10, 63, 10 and 14, 67, 14. Place one inside the selection or on its top face (up to 14, 68, 14).", messages.get(3));
        assertEquals("Selection too large: 125 blocks, the limit is 124 (from 10, 63, 10 to 14, 67, 14).", messages.get(4));
        assertTrue(messages.get(5).startsWith("Could not save the building: "), messages.get(5));
        assertEquals(6, messages.size());
        // The carpet is hidden only after a save succeeds.
        assertSame(StarterCabinMod.SPAWN_CARPET.get(), overworld.m_8055_(CARPET).getBlock());
        assertTrue(player.m_21205_().m_41783_().m_128441_("Pos1") && player.m_21205_().m_41783_().m_128441_("Pos2"));
        assertFalse(Files.exists(templateFile()));
    }
}
