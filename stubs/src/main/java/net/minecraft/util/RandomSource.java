// Stand-in for Minecraft: RandomSource, a seeded random.
package net.minecraft.util;

import java.util.Random;

/**
 * A class here; Minecraft's RandomSource is an interface, and its create returns one of its
 * implementations.
 */
public class RandomSource {
    private final Random random;

    private RandomSource(long seed) {
        this.random = new Random(seed);
    }

    public static RandomSource create(long seed) {
        return new RandomSource(seed);
    }

    public int nextInt(int bound) { return random.nextInt(bound); }
    public int nextInt(int from, int to) { return from + random.nextInt(to - from); }
    public int nextIntBetweenInclusive(int from, int to) { return from + random.nextInt(to - from + 1); }
    public long nextLong() { return random.nextLong(); }
    public double nextDouble() { return random.nextDouble(); }
    public float nextFloat() { return random.nextFloat(); }
    public double nextGaussian() { return random.nextGaussian(); }
    public boolean nextBoolean() { return random.nextBoolean(); }
}
