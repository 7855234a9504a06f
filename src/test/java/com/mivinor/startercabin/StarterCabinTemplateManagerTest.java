/*
 * Checks how a saved template becomes a building in a new world. It covers where the building
 * goes, the space cleared above it, the recorded cabin box and spawn, and restarts. It also covers
 * avoiding water, choosing the level, copying entities and moving players on first join. Each case
 * saves the hut at x,z 10 in the startup overworld, then creates a server on a fresh world folder
 * whose start places the building.
 */
package com.mivinor.startercabin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

class StarterCabinTemplateManagerTest extends HostTest {
    /** Where a hut saved by saveHut puts the spawn in a new flat overworld: one above its carpet's place. */
    static final BlockPos SPAWN = new BlockPos(0, 65, 0);

    private static ServerLevel overworldOf(MinecraftServer world) {
        return world.m_129880_(Level.f_46428_);
    }

    @Test
    void aNewWorldGetsTheBuildingNearItsSpawn() {
        saveHut(overworld, 10, 10);
        MinecraftServer world = newServer();
        ServerLevel level = overworldOf(world);
        // Two blocks are set above the future roof before the start: the placement clears the one
        // at y 75 and keeps the one at y 76.
        level.m_7731_(new BlockPos(-2, 75, -2), Blocks.f_50454_.m_49966_(), 3);
        level.m_7731_(new BlockPos(-2, 76, -2), Blocks.f_50454_.m_49966_(), 3);
        world.start();

        // The template's minimum corner lands at (-2,63,-2); adding the carpet offset (2,1,2)
        // gives (0,64,0), the old world spawn, and SPAWN lies one above it.
        assertSame(Blocks.STONE, level.m_8055_(new BlockPos(-2, 64, -2)).getBlock());
        // The carpet was removed before saving, so its cell holds air in the template and in the
        // placed building.
        assertTrue(level.m_8055_(new BlockPos(0, 64, 0)).m_60795_());
        assertTrue(level.m_8055_(new BlockPos(-2, 75, -2)).m_60795_());
        assertFalse(level.m_8055_(new BlockPos(-2, 76, -2)).m_60795_());
        assertEquals(SPAWN, level.m_220360_());
        StarterCabinSavedData data = StarterCabinSavedData.get(level);
        // The recorded box is inclusive, from (-2,63,-2) to (2,67,2); the next assertion checks
        // one past each maximum.
        assertTrue(data.hasGenerated() && data.isInsideCabin(new BlockPos(-2, 63, -2)) && data.isInsideCabin(new BlockPos(2, 67, 2)));
        assertFalse(data.isInsideCabin(new BlockPos(3, 67, 2)) || data.isInsideCabin(new BlockPos(2, 68, 2)));
        assertEquals(SPAWN, data.getSpawnPos());
    }

    @Test
    void aRestartedWorldKeepsItsRecordAndIsNotBuiltAgain() throws Exception {
        saveHut(overworld, 10, 10);
        server.start();
        server.save();
        // Uses the same folder as the startup server, world0, so the record saved above is read
        // back.
        MinecraftServer restarted = new MinecraftServer(gameDir.resolve("world0"));
        restarted.start();

        StarterCabinSavedData data = StarterCabinSavedData.get(overworldOf(restarted));
        assertTrue(data.hasGenerated() && data.isInsideCabin(new BlockPos(2, 67, 2)));
        assertEquals(SPAWN, data.getSpawnPos());
        // Air at a wall cell shows that the restarted start placed nothing.
        assertTrue(overworldOf(restarted).m_8055_(new BlockPos(-2, 64, -2)).m_60795_());
    }

    @Test
    void smartPlacementMovesOffWaterUnlessItIsOff() {
        saveHut(overworld, 10, 10);
        for (boolean smart : List.of(true, false)) {
            StarterCabinConfig.SMART_PLACEMENT.set(smart);
            MinecraftServer world = newServer();
            // A 13x13 sheet of water at y 63 around the spawn, under where the cabin would
            // otherwise go.
            for (BlockPos pos : BlockPos.m_121940_(new BlockPos(-6, 63, -6), new BlockPos(6, 63, 6))) {
                overworldOf(world).m_7731_(pos, Blocks.WATER.m_49966_(), 3);
            }
            world.start();
            // With smart placement the spawn moves 12 along -x, which puts the cabin at x -14 to
            // -10, clear of the water that ends at x -6.
            assertEquals(smart ? new BlockPos(-12, 65, 0) : SPAWN, overworldOf(world).m_220360_());
        }
    }

    @Test
    void theTargetLevelComesFromTheSettingOrElseTheTemplate() throws Exception {
        // The hut is saved from the nether, so the template records the nether as its level.
        saveHut(server.m_129880_(Level.NETHER), 10, 10);
        // Blank and invalid values fall back to the template's level, as "template" does. The two
        // valid ids send the building away from the nether, which keeps its spawn at (0,32,0).
        for (String setting : List.of("template", " ", "Not Valid!", "minecraft:overworld", "minecraft:the_end")) {
            StarterCabinConfig.GENERATION_DIMENSION.set(setting);
            MinecraftServer world = startNewWorld();
            assertEquals(setting.endsWith("overworld") ? SPAWN : new BlockPos(0, 64, 0), overworldOf(world).m_220360_(), setting);
            // In the nether the building stands on the floor below the stone roof.
            assertEquals(setting.startsWith("minecraft:") ? new BlockPos(0, 32, 0) : new BlockPos(0, 33, 0),
                    world.m_129880_(Level.NETHER).m_220360_(), setting);
        }

        File file = gameDir.resolve("config/starter_cabin/template.nbt").toFile();
        CompoundTag root = NbtIo.m_128937_(file);
        // The value is copied under the new key before the old key is removed, because it is read
        // through the old key.
        root.m_128365_("CoreOffset", root.m_128469_("SpawnOffset"));
        root.m_128473_("SpawnOffset");
        // Replaces the carpet's cell, stored as air, with a spawn_core at the same relative place
        // that CoreOffset now names.
        root.m_128469_("Template").m_128469_("blocks").m_128359_("2,1,2", "starter_cabin:spawn_core");
        NbtIo.m_128944_(root, file);
        StarterCabinConfig.GENERATION_DIMENSION.set("template");
        ServerLevel nether = startNewWorld().m_129880_(Level.NETHER);
        // The core sets the spawn as the carpet did, and its own cell (0,32,0) is left empty after
        // placement.
        assertEquals(new BlockPos(0, 33, 0), nether.m_220360_());
        assertTrue(nether.m_8055_(new BlockPos(0, 32, 0)).m_60795_());
    }

    @Test
    void entitiesComeAlongAsSetAndNothingIsPlacedWithoutTemplateOrAutoGenerate() {
        // No template has been saved yet, so the new world records nothing as generated.
        assertFalse(StarterCabinSavedData.get(overworldOf(startNewWorld())).hasGenerated());
        // An entity inside the hut's area (x 10 to 14, z 10 to 14) when the hut is saved next.
        new Entity(overworld, 12.5, 64, 11.5);
        saveHut(overworld, 10, 10);
        for (boolean copy : List.of(true, false)) {
            StarterCabinConfig.COPY_ENTITIES.set(copy);
            // Counts every entity in the new overworld, so 1 or 0 also shows that no other entity
            // is there.
            assertEquals(copy ? 1 : 0, overworldOf(startNewWorld()).entities.size());
        }
        StarterCabinConfig.AUTO_GENERATE.set(false);
        assertFalse(StarterCabinSavedData.get(overworldOf(startNewWorld())).hasGenerated());
    }

    @Test
    void eachPlayerIsMovedToTheSavedSpawnOnceOnFirstJoin() {
        saveHut(overworld, 10, 10);
        MinecraftServer world = startNewWorld();
        ServerPlayer alex = new ServerPlayer(overworldOf(world), "Alex");
        alex.m_6021_(40, 64, 40);
        world.join(alex);
        // Moved to the middle of the SPAWN block's top: 0.5 added to x and z.
        assertEquals(List.of(0.5, 65.0, 0.5), List.of(alex.getX(), alex.getY(), alex.getZ()));
        assertEquals(SPAWN, alex.respawnPosition);
        assertSame(Level.f_46428_, alex.respawnDimension);
        alex.m_6021_(40, 64, 40);
        // The second join leaves the player where placed; the marker kept in persistent data (its
        // key is checked in the next test) stops a second move.
        world.join(alex);
        assertEquals(40, alex.getX());

        // A player joining in the nether is still moved into the overworld, where the cabin
        // stands.
        ServerPlayer steve = new ServerPlayer(world.m_129880_(Level.NETHER), "Steve");
        world.join(steve);
        assertSame(overworldOf(world), steve.m_9236_());
        assertEquals(List.of(0.5, 65.0, 0.5), List.of(steve.getX(), steve.getY(), steve.getZ()));
    }

    @Test
    void nobodyIsMovedBeforeTheBuildingIsPlacedOrWithTheOptionOff() {
        saveHut(overworld, 10, 10);
        MinecraftServer notStarted = newServer();
        StarterCabinConfig.TELEPORT_PLAYERS_ON_FIRST_JOIN.set(false);
        // The list is built after the option is turned off, so both servers run with it off: the
        // unstarted one without a cabin and the started one with it.
        for (MinecraftServer world : List.of(notStarted, startNewWorld())) {
            ServerPlayer alex = new ServerPlayer(overworldOf(world), "Alex");
            alex.m_6021_(40, 64, 40);
            world.join(alex);
            assertEquals(40, alex.getX());
            // No marker is written when no move happens.
            assertFalse(alex.getPersistentData().m_128441_("starter_cabin_moved_to_saved_spawn"));
        }
    }
}
