/*
 * Captures a player-selected box of blocks as a structure template in one NBT file under the
 * config directory, then pastes that template once per world and moves first-time joiners to it.
 * saveSelection needs a spawn marker inside the box or one layer above it, and stores the marker's
 * offset from the box's minimum corner together with the source dimension.
 * tryPlaceTemplateForWorld reads the file back, resolves the target dimension and picks an origin,
 * optionally by scoring sampled terrain. It then places the template and sets that dimension's
 * spawn one block above the marker's new spot. StarterCabinSavedData in the target level is the
 * shared state: placement runs only while it reports nothing generated, and
 * movePlayerToSavedSpawnIfNeeded acts only after it does, using a per-player persistent flag so
 * each player is moved once.
 */
package com.mivinor.startercabin;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Vec3i;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraftforge.fml.loading.FMLPaths;

/**
 * Static-only helper; the private constructor keeps it from being instantiated.
 */
public final class StarterCabinTemplateManager {
    private static final String TEMPLATE_FILE = "template.nbt";
    /**
     * Root keys of the template file: the serialized template, the marker offset, an older key for
     * the same offset that is read only when SpawnOffset is absent, and the source dimension id as
     * a string.
     */
    private static final String TEMPLATE_TAG = "Template";
    private static final String SPAWN_OFFSET_TAG = "SpawnOffset";
    private static final String LEGACY_CORE_OFFSET_TAG = "CoreOffset";
    private static final String DIMENSION_TAG = "Dimension";
    /**
     * A generationDimension value equal to this, compared case-insensitively, means "use the
     * dimension stored in the file", the same as leaving it empty.
     */
    private static final String TEMPLATE_DIMENSION_CONFIG = "template";
    /**
     * Boolean key in each player's persistent data, set once that player has been moved.
     */
    private static final String PLAYER_MOVED_TAG = "starter_cabin_moved_to_saved_spawn";
    /**
     * Scan window above and below the reference Y used by sampleCeilingDimensionSurface.
     */
    private static final int CEILING_DIMENSION_SCAN_UP = 32;
    private static final int CEILING_DIMENSION_SCAN_DOWN = 96;

    private StarterCabinTemplateManager() {
    }

    /**
     * The corners may come in any order. Returns false and messages the player when the box
     * exceeds MAX_BLOCKS, holds no marker, or the file cannot be written.
     */
    public static boolean saveSelection(ServerLevel level, ServerPlayer player, BlockPos first, BlockPos second) {
        BlockPos min = min(first, second);
        BlockPos max = max(first, second);
        // Sizes are inclusive: corners at x 10 and 14 give a width of 5.
        Vec3i size = new Vec3i(max.m_123341_() - min.m_123341_() + 1, max.m_123342_() - min.m_123342_() + 1, max.m_123343_() - min.m_123343_() + 1);
        // Computed as a long so large boxes cannot overflow: 2000 × 2000 × 2000 is 8e9, which does
        // not fit in an int.
        long volume = (long) size.m_123341_() * size.m_123342_() * size.m_123343_();
        int maxBlocks = StarterCabinConfig.MAX_BLOCKS.get();
        if (volume > maxBlocks) {
            tell(player, Component.m_237110_("message.starter_cabin.too_large", volume, maxBlocks, format(min), format(max)), ChatFormatting.RED);
            return false;
        }

        BlockPos spawnCarpet = findSpawnCarpet(level, min, max);
        if (spawnCarpet == null) {
            tell(player, Component.m_237110_("message.starter_cabin.no_spawn_carpet", format(min), format(max), format(max.m_7494_())), ChatFormatting.RED);
            return false;
        }

        StructureTemplate template = new StructureTemplate();
        // The marker's state is captured first so the finally block, or the
        // HIDE_SPAWN_CARPET_AFTER_SAVE check, can put it back.
        BlockState carpetState = level.m_8055_(spawnCarpet);
        boolean saved = false;
        try {
            // The marker is overwritten before capture, so the saved template holds the f_50016_
            // default state at the spawn offset instead of the marker block.
            level.m_7731_(spawnCarpet, Blocks.f_50016_.m_49966_(), 2);
            template.m_163802_(level, min, size, StarterCabinConfig.COPY_ENTITIES.get(), Blocks.f_50454_);

            CompoundTag root = new CompoundTag();
            root.m_128365_(TEMPLATE_TAG, template.m_74618_(new CompoundTag()));
            // The offset is relative to the minimum corner: a marker at (103, 64, 207) with min
            // (100, 60, 200) is stored as (3, 4, 7).
            root.m_128365_(SPAWN_OFFSET_TAG, writePos(spawnCarpet.m_121996_(min)));
            root.m_128359_(DIMENSION_TAG, level.m_46472_().m_135782_().toString());

            Path file = templateFile();
            Files.createDirectories(file.getParent());
            NbtIo.m_128944_(root, file.toFile());
            // saved becomes true only after the file is written. Any IOException or unchecked
            // exception before this point therefore leaves it false and makes the finally block
            // restore the marker.
            saved = true;

            // After a successful save the marker stays overwritten only when
            // HIDE_SPAWN_CARPET_AFTER_SAVE is true.
            if (!StarterCabinConfig.HIDE_SPAWN_CARPET_AFTER_SAVE.get()) {
                level.m_7731_(spawnCarpet, carpetState, 2);
            }

            tell(player, Component.m_237110_("message.starter_cabin.saved", size.m_123341_(), size.m_123342_(), size.m_123343_(), format(spawnCarpet), file.toString()), ChatFormatting.GREEN);
            return true;
        } catch (IOException e) {
            StarterCabinMod.LOGGER.error("Failed to save building template", e);
            tell(player, Component.m_237110_("message.starter_cabin.save_failed", e.getMessage()), ChatFormatting.RED);
            return false;
        } finally {
            if (!saved) {
                level.m_7731_(spawnCarpet, carpetState, 2);
            }
        }
    }

    /**
     * Returns silently when auto generation is off, the file is missing or unreadable, the target
     * level is not loaded, or the building was already generated. A failure during placement is
     * only logged and leaves the saved data unmarked, so a later call tries again.
     */
    public static void tryPlaceTemplateForWorld(MinecraftServer server) {
        if (!StarterCabinConfig.AUTO_GENERATE.get()) {
            return;
        }

        Path file = templateFile();
        if (!Files.exists(file)) {
            return;
        }

        CompoundTag root;
        try {
            root = NbtIo.m_128937_(file.toFile());
        } catch (IOException e) {
            StarterCabinMod.LOGGER.error("Failed to read Starter Cabin template", e);
            return;
        }

        ResourceKey<Level> targetDimension = resolveTargetDimension(root);
        ServerLevel level = server.m_129880_(targetDimension);
        if (level == null) {
            StarterCabinMod.LOGGER.warn("Starter Cabin target dimension {} is not loaded; skipping generation", targetDimension.m_135782_());
            return;
        }

        StarterCabinSavedData data = StarterCabinSavedData.get(level);
        if (data.hasGenerated()) {
            return;
        }

        try {
            StructureTemplate template = new StructureTemplate();
            template.m_246595_(level.m_9598_().m_255025_(Registries.f_256747_), root.m_128469_(TEMPLATE_TAG));
            // Files that lack SpawnOffset fall back to the legacy CoreOffset key.
            CompoundTag spawnOffsetTag = root.m_128441_(SPAWN_OFFSET_TAG) ? root.m_128469_(SPAWN_OFFSET_TAG) : root.m_128469_(LEGACY_CORE_OFFSET_TAG);
            BlockPos spawnOffset = readPos(spawnOffsetTag);
            BlockPos size = new BlockPos(template.m_163801_());

            // The candidate search centres on the level's shared spawn.
            BlockPos spawnTarget = level.m_220360_();
            BlockPos origin = choosePlacementOrigin(level, spawnTarget, spawnOffset, size);
            // Chunks over the whole footprint are loaded before clearing and placement, so the
            // block writes reach every chunk the building covers.
            loadChunks(level, origin, size);

            if (StarterCabinConfig.CLEAR_GENERATION_AREA.get()) {
                clearArea(level, origin, size);
            }

            StructurePlaceSettings settings = new StructurePlaceSettings()
                .m_74392_(!StarterCabinConfig.COPY_ENTITIES.get())
                .m_74405_(true);
            template.m_230328_(level, origin, origin, settings, RandomSource.m_216327_(), 2);

            // The spawn is one block above where the marker offset lands. With origin (500, 70,
            // -20) and offset (3, 4, 7), the marker spot is (503, 74, -13) and the spawn is (503,
            // 75, -13).
            BlockPos newSpawn = origin.m_121955_(spawnOffset).m_7494_();
            // A marker that ended up in the placed template at that spot is removed; any other
            // block there is left alone.
            removeSpawnMarker(level, newSpawn.m_7495_());
            level.m_8733_(newSpawn, 0.0F);
            // Recorded only after placement succeeds, so hasGenerated stays false if anything
            // above throws.
            data.markGenerated(newSpawn, origin, size);

            StarterCabinMod.LOGGER.info("Placed saved building at {} in {} and set that dimension spawn to {}", origin, level.m_46472_().m_135782_(), newSpawn);
        } catch (Exception e) {
            StarterCabinMod.LOGGER.error("Failed to place saved building template", e);
        }
    }

    /**
     * Acts only when teleporting on first join is enabled, the building has been generated and
     * this player has not been moved yet. Without a recorded spawn position it uses the level's
     * shared spawn.
     */
    public static void movePlayerToSavedSpawnIfNeeded(ServerPlayer player) {
        if (!StarterCabinConfig.TELEPORT_PLAYERS_ON_FIRST_JOIN.get()) {
            return;
        }

        // This re-reads the template file to learn which dimension to look in.
        ServerLevel level = getConfiguredGenerationLevel(player.f_8924_);
        if (level == null) {
            return;
        }

        StarterCabinSavedData data = StarterCabinSavedData.get(level);
        if (!data.hasGenerated()) {
            return;
        }

        CompoundTag playerData = player.getPersistentData();
        if (playerData.m_128471_(PLAYER_MOVED_TAG)) {
            return;
        }

        BlockPos spawnPos = data.hasSpawnPos() ? data.getSpawnPos() : level.m_220360_();
        player.m_9158_(level.m_46472_(), spawnPos, 0.0F, true, false);
        // Adding 0.5 centres the player on the block: spawn (503, 75, -13) becomes (503.5, 75,
        // -12.5). Within the same dimension only the position changes; otherwise the
        // cross-dimension call keeps the player's current rotation.
        if (player.m_9236_().m_46472_() == level.m_46472_()) {
            player.m_6021_(spawnPos.m_123341_() + 0.5D, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5D);
        } else {
            player.m_8999_(level, spawnPos.m_123341_() + 0.5D, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5D, player.m_146908_(), player.m_146909_());
        }
        // The flag is set only after the move, so later joins skip this player.
        playerData.m_128379_(PLAYER_MOVED_TAG, true);

        StarterCabinMod.LOGGER.info("Moved {} to saved building spawn {} in {}", player.m_36316_().getName(), spawnPos, level.m_46472_().m_135782_());
    }

    /**
     * Without a template file this returns the overworld level. It returns null when the file
     * cannot be read or the resolved dimension is not loaded.
     */
    public static ServerLevel getConfiguredGenerationLevel(MinecraftServer server) {
        Path file = templateFile();
        if (!Files.exists(file)) {
            return server.m_129880_(Level.f_46428_);
        }

        try {
            CompoundTag root = NbtIo.m_128937_(file.toFile());
            return server.m_129880_(resolveTargetDimension(root));
        } catch (IOException e) {
            StarterCabinMod.LOGGER.error("Failed to read Starter Cabin target dimension", e);
            return null;
        }
    }

    /**
     * Covers every chunk column between the origin and origin + size on x and z.
     */
    private static void loadChunks(ServerLevel level, BlockPos origin, BlockPos size) {
        ChunkPos minChunk = new ChunkPos(origin);
        ChunkPos maxChunk = new ChunkPos(origin.m_7918_(size.m_123341_(), size.m_123342_(), size.m_123343_()));
        for (int chunkX = minChunk.f_45578_; chunkX <= maxChunk.f_45578_; chunkX++) {
            for (int chunkZ = minChunk.f_45579_; chunkZ <= maxChunk.f_45579_; chunkZ++) {
                level.m_6325_(chunkX, chunkZ);
            }
        }
    }

    /**
     * Clears the template's footprint plus EXTRA_CLEAR_HEIGHT above it: a 9×6×9 template with an
     * extra height of 4 clears a 9×10×9 box starting at the origin.
     */
    private static void clearArea(ServerLevel level, BlockPos origin, BlockPos size) {
        int extraHeight = StarterCabinConfig.EXTRA_CLEAR_HEIGHT.get();
        BlockPos clearMax = origin.m_7918_(size.m_123341_() - 1, size.m_123342_() - 1 + extraHeight, size.m_123343_() - 1);
        BlockPos.m_121940_(origin, clearMax).forEach(pos -> level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 2));
    }

    /**
     * Without smart placement the origin is chosen so the marker lands exactly on the shared
     * spawn. Otherwise candidate marker spots are tried on square rings around the spawn, growing
     * outward by step up to the search radius.
     */
    private static BlockPos choosePlacementOrigin(ServerLevel level, BlockPos sharedSpawn, BlockPos spawnOffset, BlockPos size) {
        if (!StarterCabinConfig.SMART_PLACEMENT.get()) {
            return sharedSpawn.m_121996_(spawnOffset);
        }

        PlacementCandidate best = null;
        int radius = StarterCabinConfig.PLACEMENT_SEARCH_RADIUS.get();
        // step is half the larger footprint side, clamped to 4..16: sides 20 and 12 give 10, a
        // side of 40 gives 16, and a side of 6 gives 4.
        int step = Math.max(4, Math.min(16, Math.max(size.m_123341_(), size.m_123343_()) / 2));
        for (int distance = 0; distance <= radius; distance += step) {
            for (int dx = -distance; dx <= distance; dx += step) {
                for (int dz = -distance; dz <= distance; dz += step) {
                    // Only points on the ring's outline are scored; points inside it were covered
                    // at smaller distances.
                    if (Math.max(Math.abs(dx), Math.abs(dz)) != distance) {
                        continue;
                    }
                    BlockPos markerPos = new BlockPos(sharedSpawn.m_123341_() + dx, sharedSpawn.m_123342_(), sharedSpawn.m_123343_() + dz);
                    PlacementCandidate candidate = scorePlacement(level, markerPos, spawnOffset, size);
                    // A strictly lower score replaces the best, so on equal scores the candidate
                    // found first, on a nearer ring, is kept.
                    if (candidate != null && (best == null || candidate.score() < best.score())) {
                        best = candidate;
                    }
                }
            }
            // The search stops early once the best candidate is flat enough, has no water samples
            // and has no weak samples. Otherwise it runs out to the radius and keeps the lowest
            // score overall.
            if (best != null && best.heightRange() <= StarterCabinConfig.MAX_SURFACE_VARIATION.get() && best.waterSamples() == 0 && best.weakSamples() == 0) {
                break;
            }
        }

        // best stays null when every candidate was rejected for an unsampleable column or for not
        // fitting the level's height bounds.
        if (best == null) {
            StarterCabinMod.LOGGER.warn("Smart placement found no candidate near {}; falling back to exact shared spawn", sharedSpawn);
            return sharedSpawn.m_121996_(spawnOffset);
        }

        StarterCabinMod.LOGGER.info("Smart placement selected origin {} with score {}, height range {}, water samples {}, weak samples {}",
            best.origin(), best.score(), best.heightRange(), best.waterSamples(), best.weakSamples());
        return best.origin();
    }

    /**
     * The origin's x and z are chosen so the marker offset lands on markerPos. The footprint is
     * sampled on a grid, plus its far corner, which the grid can miss. Returns null if any sample
     * fails or the building would not fit vertically.
     */
    private static PlacementCandidate scorePlacement(ServerLevel level, BlockPos markerPos, BlockPos spawnOffset, BlockPos size) {
        int originX = markerPos.m_123341_() - spawnOffset.m_123341_();
        int originZ = markerPos.m_123343_() - spawnOffset.m_123343_();
        // The sample spacing is a quarter of the larger footprint side, clamped to 1..8: a side of
        // 20 gives 5, sampling x at 0, 5, 10 and 15.
        int sampleStep = Math.max(1, Math.min(8, Math.max(size.m_123341_(), size.m_123343_()) / 4));
        int minHeight = Integer.MAX_VALUE;
        int maxHeight = Integer.MIN_VALUE;
        int waterSamples = 0;
        int weakSamples = 0;
        int samples = 0;
        for (int x = 0; x < size.m_123341_(); x += sampleStep) {
            for (int z = 0; z < size.m_123343_(); z += sampleStep) {
                SurfaceSample sample = sampleSurface(level, originX + x, originZ + z, markerPos.m_123342_());
                if (sample == null) {
                    return null;
                }
                minHeight = Math.min(minHeight, sample.height());
                maxHeight = Math.max(maxHeight, sample.height());
                waterSamples += sample.water() ? 1 : 0;
                weakSamples += sample.weak() ? 1 : 0;
                samples++;
            }
        }

        SurfaceSample corner = sampleSurface(level, originX + size.m_123341_() - 1, originZ + size.m_123343_() - 1, markerPos.m_123342_());
        if (corner == null || samples == 0) {
            return null;
        }
        minHeight = Math.min(minHeight, corner.height());
        maxHeight = Math.max(maxHeight, corner.height());
        waterSamples += corner.water() ? 1 : 0;
        weakSamples += corner.weak() ? 1 : 0;

        int heightRange = maxHeight - minHeight;
        // The origin Y puts the marker at the lowest sampled height, the first block above the
        // lowest surface. A minimum height of 70 with offset y 4 gives origin y 66.
        int originY = minHeight - spawnOffset.m_123342_();
        // The extra clear height counts only when clearing is on, so the cleared box must also fit
        // below the upper bound.
        int topY = originY + size.m_123342_() - 1 + (StarterCabinConfig.CLEAR_GENERATION_AREA.get() ? StarterCabinConfig.EXTRA_CLEAR_HEIGHT.get() : 0);
        if (originY < level.m_141937_() || topY >= level.m_151558_()) {
            return null;
        }

        BlockPos origin = new BlockPos(originX, originY, originZ);
        // Horizontal Manhattan distance from the level's shared spawn, so nearer spots are
        // preferred when terrain is equal.
        int distanceScore = Math.abs(markerPos.m_123341_() - level.m_220360_().m_123341_()) + Math.abs(markerPos.m_123343_() - level.m_220360_().m_123343_());
        int roughnessPenalty = Math.max(0, heightRange - StarterCabinConfig.MAX_SURFACE_VARIATION.get()) * 2000;
        // Water weighs most, then weak ground, then unevenness. Distance 24, height range 3 with a
        // variation limit of 2, and one weak sample give 24 + 900 + 2000 + 5000 = 7924.
        int score = distanceScore + heightRange * 300 + roughnessPenalty + waterSamples * 20000 + weakSamples * 5000;
        return new PlacementCandidate(origin, score, heightRange, waterSamples, weakSamples);
    }

    /**
     * Dimensions with the f_63856_ type flag are scanned from the reference Y. Others use the
     * MOTION_BLOCKING_NO_LEAVES heightmap, whose value is the first Y above the surface, so the
     * block sampled is one below it. Heights at or beyond the level bounds reject the column.
     */
    private static SurfaceSample sampleSurface(ServerLevel level, int x, int z, int referenceY) {
        if (level.m_6042_().f_63856_()) {
            return sampleCeilingDimensionSurface(level, x, z, referenceY);
        }

        int height = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
        if (height <= level.m_141937_() || height >= level.m_151558_()) {
            return null;
        }

        BlockPos surface = new BlockPos(x, height - 1, z);
        return sampleSurfaceBlock(level, surface);
    }

    /**
     * Walks down from 32 above to 96 below the reference Y, clamped to keep two blocks of headroom
     * inside the bounds. It returns the first block that is not excluded, passes the m_60783_ test
     * on its top face, and has two open blocks above it.
     */
    private static SurfaceSample sampleCeilingDimensionSurface(ServerLevel level, int x, int z, int referenceY) {
        int minY = level.m_141937_() + 1;
        int maxY = level.m_151558_() - 3;
        int clampedReferenceY = Math.max(minY, Math.min(maxY, referenceY));
        int topY = Math.min(maxY, clampedReferenceY + CEILING_DIMENSION_SCAN_UP);
        int bottomY = Math.max(minY, clampedReferenceY - CEILING_DIMENSION_SCAN_DOWN);
        for (int y = topY; y >= bottomY; y--) {
            BlockPos surface = new BlockPos(x, y, z);
            BlockState state = level.m_8055_(surface);
            if (state.m_60713_(Blocks.f_50752_) || state.m_60795_()) {
                continue;
            }
            if (!state.m_60783_(level, surface, Direction.UP)) {
                continue;
            }
            if (!isOpenForSpawn(level, surface.m_7494_()) || !isOpenForSpawn(level, surface.m_6630_(2))) {
                continue;
            }

            return sampleSurfaceBlock(level, surface);
        }

        return null;
    }

    /**
     * The height reported is one above the sampled block, matching the heightmap convention. weak
     * uses the same top-face test as the ceiling scan.
     */
    private static SurfaceSample sampleSurfaceBlock(ServerLevel level, BlockPos surface) {
        BlockState state = level.m_8055_(surface);
        boolean water = !state.m_60819_().m_76178_();
        boolean weak = state.m_60795_() || !state.m_60783_(level, surface, Direction.UP);
        return new SurfaceSample(surface.m_123342_() + 1, water, weak);
    }

    /**
     * A position counts as open only when both the fluid check and the collision-shape check pass.
     */
    private static boolean isOpenForSpawn(ServerLevel level, BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        return state.m_60819_().m_76178_() && state.m_60812_(level, pos).m_83281_();
    }

    /**
     * Searches one layer above the box as well. With several markers, only the first one in
     * iteration order is used.
     */
    private static BlockPos findSpawnCarpet(ServerLevel level, BlockPos min, BlockPos max) {
        BlockPos searchMax = new BlockPos(max.m_123341_(), max.m_123342_() + 1, max.m_123343_());
        for (BlockPos pos : BlockPos.m_121940_(min, searchMax)) {
            if (isSpawnMarker(level.m_8055_(pos))) {
                return pos.m_7949_();
            }
        }
        return null;
    }

    private static void removeSpawnMarker(ServerLevel level, BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        if (isSpawnMarker(state)) {
            level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 2);
        }
    }

    /**
     * Both the spawn carpet and the spawn core blocks count as markers.
     */
    private static boolean isSpawnMarker(BlockState state) {
        return state.m_60713_(StarterCabinMod.SPAWN_CARPET.get()) || state.m_60713_(StarterCabinMod.SPAWN_CORE.get());
    }

    /**
     * A non-empty, valid generationDimension other than "template" overrides the file. An invalid
     * id is logged and falls through to the saved dimension. A missing saved dimension, or one
     * that does not parse, becomes the overworld.
     */
    private static ResourceKey<Level> resolveTargetDimension(CompoundTag root) {
        String configured = StarterCabinConfig.GENERATION_DIMENSION.get().trim();
        if (!configured.isEmpty() && !TEMPLATE_DIMENSION_CONFIG.equalsIgnoreCase(configured)) {
            ResourceLocation configuredId = ResourceLocation.m_135820_(configured);
            if (configuredId != null) {
                return ResourceKey.m_135785_(Registries.f_256858_, configuredId);
            }
            StarterCabinMod.LOGGER.warn("Invalid Starter Cabin generationDimension '{}'; falling back to the saved template dimension", configured);
        }

        ResourceLocation savedId = root.m_128441_(DIMENSION_TAG)
            ? ResourceLocation.m_135820_(root.m_128461_(DIMENSION_TAG))
            : Level.f_46428_.m_135782_();
        if (savedId == null) {
            StarterCabinMod.LOGGER.warn("Invalid saved Starter Cabin dimension '{}'; falling back to minecraft:overworld", root.m_128461_(DIMENSION_TAG));
            savedId = Level.f_46428_.m_135782_();
        }
        return ResourceKey.m_135785_(Registries.f_256858_, savedId);
    }

    /**
     * Resolves to starter_cabin/template.nbt inside the loader's config directory.
     */
    private static Path templateFile() {
        return FMLPaths.CONFIGDIR.get().resolve("starter_cabin").resolve(TEMPLATE_FILE);
    }

    /**
     * Componentwise minimum, so the result may mix coordinates from both corners; max below works
     * the same way.
     */
    private static BlockPos min(BlockPos first, BlockPos second) {
        return new BlockPos(Math.min(first.m_123341_(), second.m_123341_()), Math.min(first.m_123342_(), second.m_123342_()), Math.min(first.m_123343_(), second.m_123343_()));
    }

    private static BlockPos max(BlockPos first, BlockPos second) {
        return new BlockPos(Math.max(first.m_123341_(), second.m_123341_()), Math.max(first.m_123342_(), second.m_123342_()), Math.max(first.m_123343_(), second.m_123343_()));
    }

    /**
     * Stores a position as three int tags X, Y and Z, the layout readPos expects.
     */
    private static CompoundTag writePos(BlockPos pos) {
        CompoundTag tag = new CompoundTag();
        tag.m_128405_("X", pos.m_123341_());
        tag.m_128405_("Y", pos.m_123342_());
        tag.m_128405_("Z", pos.m_123343_());
        return tag;
    }

    private static BlockPos readPos(CompoundTag tag) {
        return new BlockPos(tag.m_128451_("X"), tag.m_128451_("Y"), tag.m_128451_("Z"));
    }

    /**
     * Renders a position as "x, y, z" for chat messages.
     */
    private static String format(BlockPos pos) {
        return pos.m_123341_() + ", " + pos.m_123342_() + ", " + pos.m_123343_();
    }

    /**
     * Applies the colour to a copy of the component before sending it to the player.
     */
    private static void tell(ServerPlayer player, Component text, ChatFormatting color) {
        player.m_5661_(text.m_6881_().m_130940_(color), false);
    }

    /**
     * height is the first Y above the sampled surface block; water and weak feed the placement
     * penalties.
     */
    private record SurfaceSample(int height, boolean water, boolean weak) {
    }

    /**
     * A lower score is better. The other fields are kept for the early-stop test and for logging.
     */
    private record PlacementCandidate(BlockPos origin, int score, int heightRange, int waterSamples, int weakSamples) {
    }
}
