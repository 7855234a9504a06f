package com.mivinor.startercabin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

class StarterCabinModTest extends HostTest {
    @Test
    void loadingRegistersBlocksItemsAndTheToolsTab() {
        assertSame(StarterCabinMod.SPAWN_CARPET.get(), ForgeRegistries.BLOCKS.get(new ResourceLocation("starter_cabin", "spawn_carpet")));
        assertSame(StarterCabinMod.SPAWN_CORE.get(), ForgeRegistries.BLOCKS.get(new ResourceLocation("starter_cabin", "spawn_core")));
        assertSame(StarterCabinMod.STARTER_CABIN_TOOL.get(), ForgeRegistries.ITEMS.get(new ResourceLocation("starter_cabin", "starter_cabin_tool")));
        BlockItem carpet = assertInstanceOf(BlockItem.class, ForgeRegistries.ITEMS.get(new ResourceLocation("starter_cabin", "spawn_carpet")));
        assertSame(StarterCabinMod.SPAWN_CARPET.get(), carpet.getBlock());
        assertEquals(1, StarterCabinMod.STARTER_CABIN_TOOL.get().getMaxStackSize());
        for (var tab : tabs) {
            assertEquals(tab.getTabKey() == CreativeModeTabs.f_256869_ ? List.of(StarterCabinMod.STARTER_CABIN_TOOL.get(), carpet) : List.of(), tab.items);
        }
    }

    @Test
    void tooltipsReadAsEnglishInTheirColours() {
        List<Component> tooltip = new ArrayList<>();
        StarterCabinMod.STARTER_CABIN_TOOL.get().m_7373_(ItemStack.f_41583_, null, tooltip, null);
        StarterCabinMod.SPAWN_CARPET_ITEM.get().m_7373_(ItemStack.f_41583_, null, tooltip, null);
        assertEquals(List.of("Use on two blocks to mark the corners of a building.", "Sneak-use to save the selection as the starter cabin.",
                "A Spawn Carpet inside the selection marks the spawn point.", "Marks where players spawn in the saved building.",
                "Place it inside the selection or on its top face."), tooltip.stream().map(Component::getString).toList());
        assertEquals(List.of(ChatFormatting.GRAY, ChatFormatting.GRAY, ChatFormatting.DARK_GRAY, ChatFormatting.GRAY, ChatFormatting.DARK_GRAY),
                tooltip.stream().map(line -> ((MutableComponent) line).style()).toList());
    }
}
