// Stand-in for the host interface TooltipFlag.
package net.minecraft.world.item;

public interface TooltipFlag {
}
