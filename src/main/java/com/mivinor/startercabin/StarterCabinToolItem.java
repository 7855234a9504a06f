/*
 * Lets a player mark two block corners with this item and pass them to
 * StarterCabinTemplateManager.saveSelection. Each use on a block goes through the method taking a
 * UseOnContext. That method keeps the corners as X/Y/Z sub-tags under Pos1 and Pos2 in the item
 * stack's own tag, so the selection stays with that stack. writePos and readPos must agree on key
 * names, or stored corners won't read back.
 */
package com.mivinor.startercabin;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class StarterCabinToolItem extends Item {
    /**
     * These keys name the corners in the stack tag; renaming them leaves corners already stored
     * under the old names unreadable.
     */
    public static final String POS_1 = "Pos1";
    public static final String POS_2 = "Pos2";

    public StarterCabinToolItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        if (level.m_5776_()) {
            return InteractionResult.SUCCESS;
        }

        // Past this point the code needs a server level and a server player, because saveSelection
        // takes both.
        if (!(level instanceof ServerLevel serverLevel) || !(context.m_43723_() instanceof ServerPlayer player)) {
            return InteractionResult.PASS;
        }

        CompoundTag stackTag = context.m_43722_().m_41784_();
        BlockPos clicked = context.m_8083_();

        // Sneaking saves the selected region once both corners are set
        if (player.m_6144_()) {
            if (stackTag.m_128441_(POS_1) && stackTag.m_128441_(POS_2)) {
                BlockPos first = readPos(stackTag.m_128469_(POS_1));
                BlockPos second = readPos(stackTag.m_128469_(POS_2));
                // When saveSelection returns false, both corners stay stored, so the player can
                // sneak-use again without marking them anew.
                if (StarterCabinTemplateManager.saveSelection(serverLevel, player, first, second)) {
                    stackTag.m_128473_(POS_1);
                    stackTag.m_128473_(POS_2);
                }
                // CONSUME is returned whether or not the save succeeded.
                return InteractionResult.CONSUME;
            }

            tell(player, Component.m_237115_("message.starter_cabin.need_two_points"), ChatFormatting.YELLOW);
            return InteractionResult.CONSUME;
        }

        // A plain use cycles the corners. Clicking A stores Pos1=A, and clicking B then stores
        // Pos2=B. A third click on C starts over with Pos1=C and drops Pos2, so an old second
        // corner never pairs with a new first one.
        if (!stackTag.m_128441_(POS_1) || stackTag.m_128441_(POS_2)) {
            stackTag.m_128365_(POS_1, writePos(clicked));
            stackTag.m_128473_(POS_2);
            tell(player, Component.m_237110_("message.starter_cabin.set_first", format(clicked)), ChatFormatting.AQUA);
        } else {
            stackTag.m_128365_(POS_2, writePos(clicked));
            tell(player, Component.m_237110_("message.starter_cabin.set_second", format(clicked)), ChatFormatting.GREEN);
        }
        return InteractionResult.CONSUME;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // Three fixed lines; the stack, level and flag have no effect on them.
        tooltip.add(Component.m_237115_("tooltip.starter_cabin.starter_cabin_tool.line1").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237115_("tooltip.starter_cabin.starter_cabin_tool.line2").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237115_("tooltip.starter_cabin.starter_cabin_tool.line3").m_130940_(ChatFormatting.DARK_GRAY));
    }

    private static void tell(ServerPlayer player, Component message, ChatFormatting color) {
        player.m_5661_(message.m_6881_().m_130940_(color), false);
    }

    private static CompoundTag writePos(BlockPos pos) {
        CompoundTag tag = new CompoundTag();
        tag.m_128405_("X", pos.m_123341_());
        tag.m_128405_("Y", pos.m_123342_());
        tag.m_128405_("Z", pos.m_123343_());
        return tag;
    }

    private static BlockPos readPos(CompoundTag tag) {
        // Reads back the three ints written by writePos, so X=10, Y=64, Z=-3 gives that same block
        // position.
        return new BlockPos(tag.m_128451_("X"), tag.m_128451_("Y"), tag.m_128451_("Z"));
    }

    private static String format(BlockPos pos) {
        // Builds plain coordinate text for the chat messages, for example "10, 64, -3".
        return pos.m_123341_() + ", " + pos.m_123342_() + ", " + pos.m_123343_();
    }
}
