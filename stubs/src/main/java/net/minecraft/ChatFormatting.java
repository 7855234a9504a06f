// Stand-in for the host enum ChatFormatting.
package net.minecraft;

public enum ChatFormatting {
    GRAY, DARK_GRAY, RED, GREEN, YELLOW, AQUA
}
