/*
 * Declares the mod's common configuration and exposes each option as a static handle. Every handle
 * is defined in one static block on a single Forge builder, and SPEC is built from that builder
 * last. The mod constructor registers SPEC, and the break and explosion handlers in
 * StarterCabinMod read STARTER_CABIN_BREAKABLE through its get call.
 */
package com.mivinor.startercabin;

import net.minecraftforge.common.ForgeConfigSpec;

public final class StarterCabinConfig
{
    /**
     * Assigned only after every define call in the static block, so the built spec holds all the
     * options above.
     */
    public static final ForgeConfigSpec SPEC;

    public static final ForgeConfigSpec.BooleanValue AUTO_GENERATE;
    /**
     * No range or format check is applied, so any string is accepted when the file loads;
     * "template" and dimension ids are told apart only where the value is read.
     */
    public static final ForgeConfigSpec.ConfigValue<String> GENERATION_DIMENSION;
    public static final ForgeConfigSpec.BooleanValue COPY_ENTITIES;
    public static final ForgeConfigSpec.BooleanValue CLEAR_GENERATION_AREA;
    public static final ForgeConfigSpec.BooleanValue TELEPORT_PLAYERS_ON_FIRST_JOIN;
    public static final ForgeConfigSpec.BooleanValue HIDE_SPAWN_CARPET_AFTER_SAVE;
    /**
     * When true, the break and explosion handlers in StarterCabinMod return at once without
     * loading any saved data.
     */
    public static final ForgeConfigSpec.BooleanValue STARTER_CABIN_BREAKABLE;
    public static final ForgeConfigSpec.BooleanValue SMART_PLACEMENT;

    public static final ForgeConfigSpec.IntValue MAX_BLOCKS;
    public static final ForgeConfigSpec.IntValue PLACEMENT_SEARCH_RADIUS;
    public static final ForgeConfigSpec.IntValue MAX_SURFACE_VARIATION;
    public static final ForgeConfigSpec.IntValue EXTRA_CLEAR_HEIGHT;

    /**
     * Options are defined in this order on one builder, and the Forge config file lists its keys
     * in the order they were defined.
     */
    static
    {
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();

        AUTO_GENERATE = builder.comment("Automatically generate the saved building in new worlds.")
                .translation("config.starter_cabin.autoGenerate")
                .define("autoGenerate", true);

        GENERATION_DIMENSION = builder.comment("Dimension used for generation. Use \"template\" to use the dimension where the cabin was saved, or a dimension id such as minecraft:overworld.")
                .translation("config.starter_cabin.generationDimension")
                .define("generationDimension", "template");

        COPY_ENTITIES = builder.comment("Save and place entities inside the selected area.")
                .translation("config.starter_cabin.copyEntities")
                .define("copyEntities", true);

        CLEAR_GENERATION_AREA = builder.comment("Clear the target area before placing the saved building.")
                .translation("config.starter_cabin.clearGenerationArea")
                .define("clearGenerationArea", true);

        TELEPORT_PLAYERS_ON_FIRST_JOIN = builder.comment("Move each player to the saved spawn once when first joining that world.")
                .translation("config.starter_cabin.teleportPlayersOnFirstJoin")
                .define("teleportPlayersOnFirstJoin", true);

        HIDE_SPAWN_CARPET_AFTER_SAVE = builder.comment("Remove the spawn carpet after a successful save while keeping its position recorded.")
                .translation("config.starter_cabin.hideSpawnCarpetAfterSave")
                .define("hideSpawnCarpetAfterSave", true);

        STARTER_CABIN_BREAKABLE = builder.comment("When true, the generated Starter Cabin can be broken by players and explosions.")
                .translation("config.starter_cabin.starterCabinBreakable")
                .define("starterCabinBreakable", true);

        SMART_PLACEMENT = builder.comment("Search near world spawn for a flatter and safer position before generating the building.")
                .translation("config.starter_cabin.smartPlacement")
                .define("smartPlacement", true);

        // The default of 512 * 512 * 512 is 134,217,728, well below Integer.MAX_VALUE. The upper
        // bound is the largest int, so only the lower bound of 1 can reject a value.
        MAX_BLOCKS = builder.comment("Maximum number of blocks allowed in one saved selection. Default is 512 x 512 x 512.")
                .translation("config.starter_cabin.maxBlocks")
                .defineInRange("maxBlocks", 512 * 512 * 512, 1, Integer.MAX_VALUE);

        // A value outside 0 to 512 in the file fails this range check.
        PLACEMENT_SEARCH_RADIUS = builder.comment("Horizontal search radius, in blocks, used by smart placement.")
                .translation("config.starter_cabin.placementSearchRadius")
                .defineInRange("placementSearchRadius", 96, 0, 512);

        MAX_SURFACE_VARIATION = builder.comment("Preferred maximum height difference across the building footprint. Higher values allow rougher terrain.")
                .translation("config.starter_cabin.maxSurfaceVariation")
                .defineInRange("maxSurfaceVariation", 4, 0, 64);

        // Bounded to 0 to 128, so the cleared column above the footprint never exceeds 128 extra
        // blocks.
        EXTRA_CLEAR_HEIGHT = builder.comment("Extra blocks of air cleared above the building footprint when clearGenerationArea is true.")
                .translation("config.starter_cabin.extraClearHeight")
                .defineInRange("extraClearHeight", 8, 0, 128);

        // Built last, because options defined after build would not belong to this spec.
        SPEC = builder.build();
    }

    /**
     * Private, so the class is only a holder for the static spec and handles.
     */
    private StarterCabinConfig()
    {
    }
}
