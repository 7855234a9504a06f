/*
 * Keeps, for each server level, whether the cabin was generated, the saved spawn position, and the
 * inclusive min and max corners of the placed cabin, stored as named compound tags. get fetches
 * the instance for a level, markGenerated fills every field after placement, and isInsideCabin
 * serves the break and explosion checks in StarterCabinMod.
 */
package com.mivinor.startercabin;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

public class StarterCabinSavedData extends SavedData
{
    private static final String DATA_NAME = "starter_cabin";

    private boolean generated;
    /**
     * Null until markGenerated runs or a stored SpawnPos is loaded; hasSpawnPos reports which.
     */
    private BlockPos spawnPos;
    /**
     * The two corners are always set or left null together, both here and in load and save.
     */
    private BlockPos cabinMin;
    private BlockPos cabinMax;

    /**
     * Hands load and the no-argument constructor to the level's data storage under DATA_NAME, so a
     * level without stored data gets an empty instance.
     */
    public static StarterCabinSavedData get(ServerLevel level)
    {
        return level.m_8895_().m_164861_(StarterCabinSavedData::load, StarterCabinSavedData::new, DATA_NAME);
    }

    public static StarterCabinSavedData load(CompoundTag tag)
    {
        StarterCabinSavedData data = new StarterCabinSavedData();
        data.generated = tag.m_128471_("Generated");
        if (tag.m_128441_("SpawnPos"))
        {
            data.spawnPos = readPos(tag.m_128469_("SpawnPos"));
        }
        // The corners are restored only when both keys are present, which matches the save method
        // writing them only as a pair.
        if (tag.m_128441_("CabinMin") && tag.m_128441_("CabinMax"))
        {
            data.cabinMin = readPos(tag.m_128469_("CabinMin"));
            data.cabinMax = readPos(tag.m_128469_("CabinMax"));
        }
        return data;
    }

    public boolean hasGenerated()
    {
        return generated;
    }

    public boolean hasSpawnPos()
    {
        return spawnPos != null;
    }

    public BlockPos getSpawnPos()
    {
        return spawnPos;
    }

    /**
     * With null corners nothing counts as inside, so protection is off until a cabin is recorded.
     * All three axis checks are inclusive on both ends.
     */
    public boolean isInsideCabin(BlockPos pos)
    {
        if (cabinMin == null || cabinMax == null)
        {
            return false;
        }

        return pos.m_123341_() >= cabinMin.m_123341_() && pos.m_123341_() <= cabinMax.m_123341_()
                && pos.m_123342_() >= cabinMin.m_123342_() && pos.m_123342_() <= cabinMax.m_123342_()
                && pos.m_123343_() >= cabinMin.m_123343_() && pos.m_123343_() <= cabinMax.m_123343_();
    }

    public void markGenerated(BlockPos spawnPos, BlockPos origin, BlockPos size)
    {
        this.generated = true;
        this.spawnPos = spawnPos.m_7949_();
        this.cabinMin = origin.m_7949_();
        // Subtracting one on each axis makes the max corner inclusive: a size of 5 starting at x =
        // 10 gives a max of 14, covering exactly five columns.
        this.cabinMax = origin.m_7918_(size.m_123341_() - 1, size.m_123342_() - 1, size.m_123343_() - 1).m_7949_();
        m_77762_();
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag)
    {
        tag.m_128379_("Generated", generated);
        if (spawnPos != null)
        {
            tag.m_128365_("SpawnPos", writePos(spawnPos));
        }
        if (cabinMin != null && cabinMax != null)
        {
            tag.m_128365_("CabinMin", writePos(cabinMin));
            tag.m_128365_("CabinMax", writePos(cabinMax));
        }
        return tag;
    }

    /**
     * Stores each coordinate as a separate int under X, Y and Z; readPos reads them back under the
     * same keys.
     */
    private static CompoundTag writePos(BlockPos pos)
    {
        CompoundTag tag = new CompoundTag();
        tag.m_128405_("X", pos.m_123341_());
        tag.m_128405_("Y", pos.m_123342_());
        tag.m_128405_("Z", pos.m_123343_());
        return tag;
    }

    private static BlockPos readPos(CompoundTag tag)
    {
        return new BlockPos(tag.m_128451_("X"), tag.m_128451_("Y"), tag.m_128451_("Z"));
    }
}
