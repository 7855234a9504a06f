/*
 * Block item for the spawn carpet that adds two fixed tooltip lines, keyed line1 and line2.
 */
package com.mivinor.startercabin;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

import org.jetbrains.annotations.Nullable;

public class SpawnCarpetItem extends BlockItem {
    public SpawnCarpetItem(Block block, Item.Properties properties) {
        super(block, properties);
    }

    /**
     * Ignores the stack, level and flag, so every stack shows the same two lines, the first gray
     * and the second dark gray.
     */
    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237115_("tooltip.starter_cabin.spawn_carpet.line1").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237115_("tooltip.starter_cabin.spawn_carpet.line2").m_130940_(ChatFormatting.DARK_GRAY));
    }
}
