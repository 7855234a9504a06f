// Stand-in for the host class Registries.
package net.minecraft.core.registries;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Holds only three of the host's registry keys.
 */
public final class Registries {
    public static final ResourceKey<Object> f_256747_ = root("block");
    public static final ResourceKey<Object> f_256858_ = root("dimension");
    public static final ResourceKey<Object> CREATIVE_MODE_TAB = root("creative_mode_tab");

    private static ResourceKey<Object> root(String name) {
        return ResourceKey.m_135785_(null, new ResourceLocation("minecraft", name));
    }
}
