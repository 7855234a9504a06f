// Stand-in for the host class Entity.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;

public class Entity {
    private final CompoundTag persistentData = new CompoundTag();
    protected Level level;
    protected float yRot;
    protected float xRot;
    private double x;
    private double y;
    private double z;
    private boolean shiftKeyDown;

    public Entity(Level level, double x, double y, double z) {
        this.level = level;
        // Creating an entity here puts it in the level at once; in the game it joins only when
        // added to a level.
        level.entities.add(this);
        m_6021_(x, y, z);
    }

    public CompoundTag getPersistentData() {
        return persistentData;
    }

    public void m_6021_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Level m_9236_() {
        return level;
    }

    public float m_146908_() {
        return yRot;
    }

    public float m_146909_() {
        return xRot;
    }

    public boolean m_6144_() {
        return shiftKeyDown;
    }

    public void setShiftKeyDown(boolean shiftKeyDown) {
        this.shiftKeyDown = shiftKeyDown;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }
}
