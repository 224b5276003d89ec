// Stand-in for Minecraft: Heightmap types (one rule here: the first non-air block from the top).
package net.minecraft.world.level.levelgen;

public class Heightmap {
    public enum Types { MOTION_BLOCKING_NO_LEAVES }
}
