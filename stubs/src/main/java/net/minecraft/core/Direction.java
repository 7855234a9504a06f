// Stand-in for the host enum Direction: the mod asks only about the upward face.
package net.minecraft.core;

public enum Direction {
    UP
}
