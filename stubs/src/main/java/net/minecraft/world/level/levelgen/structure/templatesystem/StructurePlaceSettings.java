// Stand-in for the host class StructurePlaceSettings.
package net.minecraft.world.level.levelgen.structure.templatesystem;

/**
 * Keeps only two flags in this stub; Minecraft's settings also carry rotation, mirror and
 * processors.
 */
public class StructurePlaceSettings {
    boolean ignoreEntities;
    private boolean knownShape;

    public StructurePlaceSettings m_74392_(boolean ignoreEntities) {
        this.ignoreEntities = ignoreEntities;
        return this;
    }

    public StructurePlaceSettings m_74405_(boolean knownShape) {
        this.knownShape = knownShape;
        return this;
    }
}
