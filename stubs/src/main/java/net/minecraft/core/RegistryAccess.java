// Stand-in for the host class RegistryAccess: the block registry, looked up by id.
package net.minecraft.core;

import java.util.function.Function;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;

public class RegistryAccess {
    @SuppressWarnings("unchecked")
    public <T> Function<ResourceLocation, T> m_255025_(ResourceKey<?> registry) {
        // Only blocks are served here; the game serves its other registries too.
        if (registry != Registries.f_256747_) {
            throw new IllegalStateException("Missing registry: " + registry);
        }
        return id -> (T) ForgeRegistries.BLOCKS.getOrDefault(id, Blocks.f_50016_);
    }
}
