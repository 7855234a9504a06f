/*
 * Checks what loading the mod registers and shows, and how a placed cabin behaves. It covers the
 * registry names of the blocks and items, what each creative tab receives, and the English tooltip
 * lines with their colours. It also checks how the cabin holds against breaking and explosions
 * under the breakable setting.
 */
package com.mivinor.startercabin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

class StarterCabinModTest extends HostTest {
    @Test
    void loadingRegistersBlocksItemsAndTheToolsTab() {
        assertSame(StarterCabinMod.SPAWN_CARPET.get(), ForgeRegistries.BLOCKS.get(new ResourceLocation("starter_cabin", "spawn_carpet")));
        assertSame(StarterCabinMod.SPAWN_CORE.get(), ForgeRegistries.BLOCKS.get(new ResourceLocation("starter_cabin", "spawn_core")));
        assertSame(StarterCabinMod.STARTER_CABIN_TOOL.get(), ForgeRegistries.ITEMS.get(new ResourceLocation("starter_cabin", "starter_cabin_tool")));
        // The carpet is also registered as an item, a BlockItem that places the very block object
        // registered above.
        BlockItem carpet = assertInstanceOf(BlockItem.class, ForgeRegistries.ITEMS.get(new ResourceLocation("starter_cabin", "spawn_carpet")));
        assertSame(StarterCabinMod.SPAWN_CARPET.get(), carpet.getBlock());
        assertEquals(1, StarterCabinMod.STARTER_CABIN_TOOL.get().getMaxStackSize());
        // Every tab other than f_256869_ must stay empty; that tab gets the tool first, then the
        // carpet item.
        for (var tab : tabs) {
            assertEquals(tab.getTabKey() == CreativeModeTabs.f_256869_ ? List.of(StarterCabinMod.STARTER_CABIN_TOOL.get(), carpet) : List.of(), tab.items);
        }
    }

    @Test
    void tooltipsReadAsEnglishInTheirColours() {
        List<Component> tooltip = new ArrayList<>();
        // An empty stack with no level and no flag is enough; the tool's three lines come first,
        // then the carpet's two.
        StarterCabinMod.STARTER_CABIN_TOOL.get().m_7373_(ItemStack.f_41583_, null, tooltip, null);
        StarterCabinMod.SPAWN_CARPET_ITEM.get().m_7373_(ItemStack.f_41583_, null, tooltip, null);
        assertEquals(List.of("Use on two blocks to mark the corners of a building.", "Sneak-use to save the selection as the starter cabin.",
                "A Spawn Carpet inside the selection marks the spawn point.", "Marks where players spawn in the saved building.",
                "Place it inside the selection or on its top face."), tooltip.stream().map(Component::getString).toList());
        // Each line is cast to MutableComponent, so a line of any other Component type would fail
        // here.
        assertEquals(List.of(ChatFormatting.GRAY, ChatFormatting.GRAY, ChatFormatting.DARK_GRAY, ChatFormatting.GRAY, ChatFormatting.DARK_GRAY),
                tooltip.stream().map(line -> ((MutableComponent) line).style()).toList());
    }

    @Test
    void anUnbreakableCabinResistsBreaksAndExplosionsAcrossItsEdge() {
        // The hut saved at x,z 10 is placed in the new world with its cells from (-2,63,-2) to
        // (2,67,2), as the template manager test checks.
        saveHut(overworld, 10, 10);
        StarterCabinConfig.STARTER_CABIN_BREAKABLE.set(false);
        ServerLevel level = startNewWorld().m_129880_(Level.f_46428_);
        // The wall and the roof lie inside the placed cabin; the ground block is one past its x
        // edge of 2 and the far ground block two past its z edge, so both are outside it.
        BlockPos wall = new BlockPos(2, 64, 0);
        BlockPos roof = new BlockPos(0, 67, 0);
        BlockPos ground = new BlockPos(3, 63, 0);
        BlockPos farGround = new BlockPos(0, 63, 4);
        assertFalse(level.breakBlock(wall));
        assertTrue(level.breakBlock(ground));
        // One explosion that spans both sides of the edge: only the block outside the cabin is
        // removed.
        level.explode(List.of(roof, farGround));
        assertTrue(!level.m_8055_(wall).m_60795_() && !level.m_8055_(roof).m_60795_());
        assertTrue(level.m_8055_(ground).m_60795_() && level.m_8055_(farGround).m_60795_());

        // Switched after the cabin was placed, yet the wall breaks at once, so the setting is read
        // at each break rather than fixed when the cabin is placed.
        StarterCabinConfig.STARTER_CABIN_BREAKABLE.set(true);
        assertTrue(level.breakBlock(wall));
        level.explode(List.of(roof));
        assertTrue(level.m_8055_(wall).m_60795_() && level.m_8055_(roof).m_60795_());
    }
}
