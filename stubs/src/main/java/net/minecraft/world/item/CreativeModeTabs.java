// Stand-in for the host class CreativeModeTabs: the keys of two of its tabs.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Only two tab keys; ALL lists just these, while the host has many more tabs.
 */
public final class CreativeModeTabs {
    public static final ResourceKey<Object> f_256869_ = tab("tools_and_utilities");
    public static final ResourceKey<Object> BUILDING_BLOCKS = tab("building_blocks");
    public static final List<ResourceKey<Object>> ALL = List.of(BUILDING_BLOCKS, f_256869_);

    private static ResourceKey<Object> tab(String name) {
        return ResourceKey.m_135785_(Registries.CREATIVE_MODE_TAB, new ResourceLocation("minecraft", name));
    }
}
