// Stand-in for the host enum net.minecraft.core.Direction: the mod asks only about the upward face.
package net.minecraft.core;

public enum Direction {
    UP
}
