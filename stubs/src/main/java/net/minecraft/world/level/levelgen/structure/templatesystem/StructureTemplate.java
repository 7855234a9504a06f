// Stand-in for the host class StructureTemplate.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Keeps block states by offset and bare entity positions in this stub; Minecraft also keeps a
 * palette and full entity data.
 */
public class StructureTemplate {
    /** Block states and entity positions, relative to the template's origin. */
    private final Map<BlockPos, BlockState> blocks = new LinkedHashMap<>();
    private final List<Vec3> entities = new ArrayList<>();
    private Vec3i size = new Vec3i(0, 0, 0);

    public void m_163802_(Level level, BlockPos origin, Vec3i size, boolean withEntities, Block ignored) {
        this.size = size;
        blocks.clear();
        entities.clear();
        for (BlockPos pos : BlockPos.m_121940_(origin, origin.m_7918_(size.m_123341_() - 1, size.m_123342_() - 1, size.m_123343_() - 1))) {
            BlockState state = level.m_8055_(pos);
            if (!state.m_60713_(ignored)) {
                blocks.put(pos.m_121996_(origin), state);
            }
        }
        for (Entity entity : withEntities ? level.entities : List.<Entity>of()) {
            Vec3 offset = new Vec3(entity.getX() - origin.m_123341_(), entity.getY() - origin.m_123342_(), entity.getZ() - origin.m_123343_());
            if (!(entity instanceof Player) && inside(offset.f_82479_, size.m_123341_()) && inside(offset.f_82480_, size.m_123342_()) && inside(offset.f_82481_, size.m_123343_())) {
                entities.add(offset);
            }
        }
    }

    private static boolean inside(double offset, int size) {
        return offset >= 0 && offset < size;
    }

    public CompoundTag m_74618_(CompoundTag tag) {
        CompoundTag sizeTag = new CompoundTag();
        sizeTag.m_128405_("X", size.m_123341_());
        sizeTag.m_128405_("Y", size.m_123342_());
        sizeTag.m_128405_("Z", size.m_123343_());
        tag.m_128365_("size", sizeTag);
        CompoundTag blockTag = new CompoundTag();
        blocks.forEach((pos, state) -> blockTag.m_128359_(pos.m_123341_() + "," + pos.m_123342_() + "," + pos.m_123343_(),
                ForgeRegistries.BLOCKS.entrySet().stream().filter(e -> e.getValue() == state.getBlock()).findFirst().orElseThrow().getKey().toString()));
        tag.m_128365_("blocks", blockTag);
        CompoundTag entityTag = new CompoundTag();
        for (Vec3 offset : entities) {
            CompoundTag pos = new CompoundTag();
            pos.putDouble("X", offset.f_82479_);
            pos.putDouble("Y", offset.f_82480_);
            pos.putDouble("Z", offset.f_82481_);
            entityTag.m_128365_(String.valueOf(entityTag.getAllKeys().size()), pos);
        }
        tag.m_128365_("entities", entityTag);
        return tag;
    }

    public void m_246595_(Function<ResourceLocation, Block> blockLookup, CompoundTag tag) {
        CompoundTag sizeTag = tag.m_128469_("size");
        size = new Vec3i(sizeTag.m_128451_("X"), sizeTag.m_128451_("Y"), sizeTag.m_128451_("Z"));
        blocks.clear();
        entities.clear();
        CompoundTag blockTag = tag.m_128469_("blocks");
        for (String key : blockTag.getAllKeys()) {
            String[] xyz = key.split(",");
            BlockPos pos = new BlockPos(Integer.parseInt(xyz[0]), Integer.parseInt(xyz[1]), Integer.parseInt(xyz[2]));
            // Only the block id is saved, so each block comes back in its default state, unlike
            // Minecraft, which saves and restores the full state.
            blocks.put(pos, blockLookup.apply(ResourceLocation.m_135820_(blockTag.m_128461_(key))).m_49966_());
        }
        CompoundTag entityTag = tag.m_128469_("entities");
        for (String key : entityTag.getAllKeys()) {
            CompoundTag pos = entityTag.m_128469_(key);
            entities.add(new Vec3(pos.getDouble("X"), pos.getDouble("Y"), pos.getDouble("Z")));
        }
    }

    public Vec3i m_163801_() {
        return size;
    }

    /**
     * Ignores pivot, random and any rotation or processors and always returns true, unlike
     * Minecraft, which transforms blocks, can return false and spawns the saved entities rather
     * than plain ones.
     */
    public boolean m_230328_(Level level, BlockPos origin, BlockPos pivot, StructurePlaceSettings settings, RandomSource random, int flags) {
        blocks.forEach((pos, state) -> level.m_7731_(origin.m_121955_(pos), state, flags));
        for (Vec3 offset : settings.ignoreEntities ? List.<Vec3>of() : entities) {
            new Entity(level, origin.m_123341_() + offset.f_82479_, origin.m_123342_() + offset.f_82480_, origin.m_123343_() + offset.f_82481_);
        }
        return true;
    }
}
