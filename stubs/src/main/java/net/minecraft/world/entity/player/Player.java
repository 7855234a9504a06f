// Stand-in for the host class Player (with LivingEntity's hand members).
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import com.mojang.authlib.GameProfile;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

public class Player extends Entity {
    public final List<Component> messages = new ArrayList<>();
    private final Inventory inventory = new Inventory();
    private final GameProfile profile;

    public Player(Level level, BlockPos pos, String name) {
        super(level, pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5);
        this.profile = new GameProfile(name);
    }

    public Inventory m_150109_() {
        return inventory;
    }

    public GameProfile m_36316_() {
        return profile;
    }

    public void m_5661_(Component message, boolean actionBar) {
        messages.add(message);
    }

    public ItemStack m_21205_() {
        return inventory.items.get(inventory.selected);
    }

    public ItemStack m_21206_() {
        return inventory.offhand;
    }

    /** The held item used on the top face of the block at pos, as the host does on a right click. */
    public InteractionResult useItemOn(BlockPos pos) {
        ItemStack held = m_21205_();
        return held.m_41619_() ? InteractionResult.PASS : held.getItem().m_6225_(new UseOnContext(level, this, held, pos));
    }
}
