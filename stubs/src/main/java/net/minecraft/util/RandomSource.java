// Stand-in for the host interface RandomSource: the stand-in's template placement draws nothing from it.
package net.minecraft.util;

public class RandomSource {
    public static RandomSource m_216327_() {
        return new RandomSource();
    }
}
